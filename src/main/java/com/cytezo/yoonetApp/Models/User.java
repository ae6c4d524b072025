/*
 * Maps one Users entry to and from the database through its getter/setter pairs. Every field is a
 * String that stays null when its key is missing.
 */
package com.cytezo.yoonetApp.Models;

import com.google.firebase.database.PropertyName;

/**
 * One account under Users/<uid>. Its fullname is the business category. The admin screens write the
 * activation answer under the key "Whoactivated", which is where it is read from too.
 */
public class User {
    private String uid;
    private String username;
    private String fullname;
    private String email;
    private String image;
    private String bio;
    private String phone;
    private String push_token;
    private String whoactivated;

    /**
     * Required by getValue(User.class), which builds the object empty and fills it through the
     * setters.
     */
    public User() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The stored key follows the getter name, so it is "push_token", with the underscore.
     */
    public String getPush_token() {
        return push_token;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }

    /**
     * Both accessors carry the annotation so reads and writes use the capitalized key. Without it
     * on either side, that side would use "whoactivated" and would not match the stored value.
     */
    @PropertyName("Whoactivated")
    public String getWhoactivated() {
        return whoactivated;
    }

    @PropertyName("Whoactivated")
    public void setWhoactivated(String whoactivated) {
        this.whoactivated = whoactivated;
    }
}
