/*
 * Holds an int value and an int flag, both set once by the constructor and read through getters.
 */
package com.selrevel.framework.eventClass;

/**
 * 传递int值
 */
public class IntEvent {
    public static final int BOTTOM_NAGTIVE = 0;
    private int flag;
    private int anInt;

    /**
     * Takes the value first and the flag second, the reverse of ObjectEvent's argument order.
     */
    public IntEvent(int anInt, int flag) {
        this.anInt = anInt;
        this.flag = flag;
    }

    public int getAnInt() {
        return anInt;
    }

    public int getFlag() {
        return flag;
    }

}
