package com.cytezo.yoonetApp.Models;

/**
 * A story of the feeds' story row; the feeds declare lists of it and nothing reads it yet.
 */
public class Story {
}
