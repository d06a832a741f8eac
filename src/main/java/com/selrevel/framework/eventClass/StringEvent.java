/*
 * Holds a string and an int flag, both final; getFlags returns the constructor's second argument.
 */
package com.selrevel.framework.eventClass;

/**
 * 传递字符串的类
 */
public class StringEvent {

    private final int flags;
    private final String string;

    public StringEvent(String string, int flag) {
        this.string = string;
        this.flags = flag;
    }

    public String getString() {
        return string;
    }

    public int getFlags() {
        return flags;
    }
}
