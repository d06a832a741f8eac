package com.meltevo.gift.model.bean;

/**
 * Bare status reply (no data) for bindphone, sendcode, setpassword and getpwd; status 1 means
 * success.
 */
public class BindPhone {
    private int status;
    private String msg;

    public boolean isOK() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BindPhone{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                '}';
    }
}
