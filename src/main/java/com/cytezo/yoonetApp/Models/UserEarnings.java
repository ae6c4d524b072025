/*
 * Holds one user's earnings record: identifiers, contact details and a user code, plus expected,
 * sales, app-install and other earnings, all as strings. Every field except EarningId starts as
 * "", so only EarningId reads null on a default-built instance until it is set.
 */
package com.cytezo.yoonetApp.Models;

public class UserEarnings {

    private String UserId = "";
    private String userphone = "";
    private String userEmail = "";
    /**
     * The earnings amounts are text, so any total, such as sales plus app-install plus other
     * earnings, needs each value parsed first. Nothing here computes such a total or compares it
     * with expectedearning.
     */
    private String expectedearning = "";
    private String salesearning = "";
    private String appinstallearings = "";
    private String otherearnings = "";
    private String usercode = "";
    /**
     * This field has no initializer, so it stays null until the constructor or setEarningId
     * assigns it.
     */
    private String EarningId;

    public UserEarnings() {
    }

    /**
     * earningId comes first in the parameter list, even though EarningId is declared last among
     * the fields. All nine parameters are Strings, so a misordered call still compiles. Nulls
     * passed in replace the "" defaults.
     */
    public UserEarnings(String earningId, String userId, String userphone, String userEmail,
                        String expectedearning, String salesearning, String appinstallearings,
                        String otherearnings, String usercode) {
        EarningId = earningId;
        UserId = userId;
        this.userphone = userphone;
        this.userEmail = userEmail;
        this.expectedearning = expectedearning;
        this.salesearning = salesearning;
        this.appinstallearings = appinstallearings;
        this.otherearnings = otherearnings;
        this.usercode = usercode;
    }

    /**
     * Returns null for instances built with the no-arg constructor unless setEarningId has been
     * called.
     */
    public String getEarningId() {
        return EarningId;
    }

    public void setEarningId(String earningId) {
        EarningId = earningId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getExpectedearning() {
        return expectedearning;
    }

    public void setExpectedearning(String expectedearning) {
        this.expectedearning = expectedearning;
    }

    public String getSalesearning() {
        return salesearning;
    }

    public void setSalesearning(String salesearning) {
        this.salesearning = salesearning;
    }

    public String getAppinstallearings() {
        return appinstallearings;
    }

    public void setAppinstallearings(String appinstallearings) {
        this.appinstallearings = appinstallearings;
    }

    public String getOtherearnings() {
        return otherearnings;
    }

    public void setOtherearnings(String otherearnings) {
        this.otherearnings = otherearnings;
    }

    public String getUsercode() {
        return usercode;
    }

    /**
     * The user code is stored as given; nothing here checks its format or uniqueness.
     */
    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }
}
