package com.cytezo.yoonetApp.Models;

/**
 * One entry of a company's feed: the poster's user id, a picture, a comment and a phone to call.
 */
public class HealthyData {
    private String userId;
    private String imageUrl;
    private String comment;
    private String cellPhone;

    public HealthyData() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }
}
