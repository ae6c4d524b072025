package com.cytezo.yoonetApp.Adapters;

/**
 * The adapter of a profile's own posts; the profile declares fields of it and nothing uses it yet.
 */
public class MyPostsAdapter {
}
