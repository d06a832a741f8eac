package com.meltevo.gift.intef;

/**
 * Information：注意 监听 取消关注的 回调接口
 */
public interface OnAttentionCancel {
    /**
     * Receives the game id of the item whose attention was cancelled.
     */
    void cancel(String gameIdOfCancel);
}
