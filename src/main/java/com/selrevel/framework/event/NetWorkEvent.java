/*
 * Carries one network-state code, set once in the constructor and read back through getType; the
 * value is not checked.
 */
package com.selrevel.framework.event;

/**
 * Network state change, posted on EventBus: -1 no network, 1 network back.
 */
public class NetWorkEvent {
    private int type;

    public NetWorkEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
