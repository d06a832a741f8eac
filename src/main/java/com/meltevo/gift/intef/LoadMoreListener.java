/*
 * Single-method callback contract with a no-argument, no-result loadMore hook.
 */
package com.meltevo.gift.intef;

public interface LoadMoreListener {
    void loadMore();
}
