/*
 * Carries one object of any type and an int flag, set by the constructor and read back.
 */
package com.selrevel.framework.eventClass;

/**
 * 传递自定义类型对象
 */
public class ObjectEvent<T> {

    private T t;
    private int flag;

    public ObjectEvent(int flag, T t) {
        this.flag = flag;
        this.t = t;
    }

    public T getT() {
        return t;
    }

    public int getFlag() {
        return flag;
    }
}
