/*
 * Single-field reply object filled from JSON. A check for a bound phone must treat both null and
 * "" as none.
 */
package com.meltevo.gift.model.bean.user;

/**
 * Reply of userinfo. mobile is "" or null while no phone number is bound.
 */
public class UserData {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        return "UserData{" +
                "mobile='" + mobile + '\'' +
                '}';
    }
}
