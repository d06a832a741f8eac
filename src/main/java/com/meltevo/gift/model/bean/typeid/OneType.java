package com.meltevo.gift.model.bean.typeid;

import java.util.Arrays;

/**
 * Bare reply of gamelistbytype: {"status":1,"msg":"","data":[OneTypeData...]}; status 1 means
 * success.
 */
public class OneType {
    private int status;
    private String msg;
    private OneTypeData[] data;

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

    public OneTypeData[] getData() {
        return data;
    }

    public void setData(OneTypeData[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OneType{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + Arrays.toString(data) +
                '}';
    }
}
