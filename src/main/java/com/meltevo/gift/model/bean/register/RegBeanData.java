/*
 * Plain data object for the account in a reg or login reply, filled from JSON by field name. The
 * same three fields serve both replies.
 */
package com.meltevo.gift.model.bean.register;

/**
 * Account returned by reg (and, through UserBean, by login). username and token go with every
 * call that needs a user.
 */
public class RegBeanData {
    private String username;
    private String token;
    private String uid;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Prints the token in full along with the other fields.
     */
    @Override
    public String toString() {
        return "RegBeanData{" +
                "username='" + username + '\'' +
                ", token='" + token + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }
}
