/*
 * Row contract for swipe items: message count, name and message text.
 */
package com.meltevo.gift.swipe.bean;

public interface ISwipeBean {
    public int getMsgCount();
    public String getName();
    public String getMsg();
}
