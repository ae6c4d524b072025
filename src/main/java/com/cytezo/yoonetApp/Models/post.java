/*
 * Maps one post to and from the database through getter/setter pairs whose names give the stored
 * keys.
 */
package com.cytezo.yoonetApp.Models;

/**
 * One post under Posts/<postId>. type is the feed ("Vibes", "Education") and postType the media
 * ("video", "image"); timestamp is in milliseconds since the epoch.
 */
public class post {
    /**
     * postId is read like any other key, so it is set only if the stored entry carries it; the
     * snapshot key is not copied in.
     */
    private String postId;
    private String postUser;
    private String postUrl;
    private String postCaption;
    private String type;
    private String postType;
    /**
     * A boxed Long, so a post stored without a timestamp reads as null, which a primitive long
     * could not hold.
     */
    private Long timestamp;

    /**
     * The empty constructor lets getValue(post.class) create the object before the setters fill
     * it.
     */
    public post() {
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostUser() {
        return postUser;
    }

    public void setPostUser(String postUser) {
        this.postUser = postUser;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public String getPostCaption() {
        return postCaption;
    }

    public void setPostCaption(String postCaption) {
        this.postCaption = postCaption;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
