/*
 * Extends RegBeanData with two more String fields and a toString that mixes inherited values with
 * its own.
 */
package com.meltevo.gift.model.bean;

import com.meltevo.gift.model.bean.register.RegBeanData;

public class UserBean extends RegBeanData{
    private String tgid;
    private String inviteurl;


    public String getTgid() {
        return tgid;
    }

    public void setTgid(String tgid) {
        this.tgid = tgid;
    }

    public String getInviteurl() {
        return inviteurl;
    }

    public void setInviteurl(String inviteurl) {
        this.inviteurl = inviteurl;
    }


    @Override
    public String toString() {
        // Reads username, token and uid through the inherited getters. The first four entries have
        // no comma between them, so the output looks like
        // UserBean{username='a'token='b'uid='c'tgid='d', inviteurl='e'}.
        return "UserBean{" +
                "username='" + getUsername() + '\'' +
                "token='" + getToken() + '\'' +
                "uid='" + getUid() + '\'' +
                "tgid='" + tgid + '\'' +
                ", inviteurl='" + inviteurl + '\'' +
                '}';
    }
}
