package com.cytezo.yoonetApp.Adapters;

/**
 * The adapter of the feeds' story row; the feeds declare a field of it and nothing uses it yet.
 */
public class StoryAdapter {
}
