/*
 * Single-method callback contract taking one untyped Object, which implementers must cast.
 */
package com.meltevo.gift.intef;

public interface LoadFinishCallBack {
    void loadFinish(Object object);
}
