/*
 * Holds a business's contact details as the database maps them: each getter/setter pair names the
 * stored key, for example getWorkinghours reads the key "workinghours".
 */
package com.cytezo.yoonetApp.Models;

/**
 * The extra business details under Businessinfo/<uid>, as BusinessInfoActivity writes them.
 */
public class Businessinfo {
    private String businesscellphone;
    private String status;
    private String workinghours;
    private String address;
    private String email;

    /**
     * The empty public constructor lets getValue(Businessinfo.class) create the object before
     * filling it through the setters; keys missing from the snapshot stay null.
     */
    public Businessinfo() {
    }

    public String getBusinesscellphone() {
        return businesscellphone;
    }

    public void setBusinesscellphone(String businesscellphone) {
        this.businesscellphone = businesscellphone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWorkinghours() {
        return workinghours;
    }

    public void setWorkinghours(String workinghours) {
        this.workinghours = workinghours;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
