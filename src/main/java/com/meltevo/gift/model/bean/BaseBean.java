/*
 * Generic reply wrapper that the JSON converter fills from the status, msg and data fields, with
 * each subclass fixing the type of data. isOK reduces status to a boolean, and toString prints all
 * three fields.
 */
package com.meltevo.gift.model.bean;

import java.util.Arrays;

/**
 * Reply envelope {"status":1,"msg":"","data":...}; status 1 means success.
 */
public class BaseBean<T> {
    private int status;
    private String msg;
    private T data;

    /**
     * Any status other than 1 counts as failure, including the 0 that Gson leaves when the key is
     * absent.
     */
    public boolean isOK() {
        return status == 1;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // Array payloads are printed element by element instead of as a type@hash.
        String d = data instanceof Object[] ? Arrays.toString((Object[]) data) : String.valueOf(data);
        return getClass().getSimpleName() + "{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + d +
                '}';
    }
}
