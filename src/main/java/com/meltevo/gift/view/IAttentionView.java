/*
 * Callbacks for reporting follow status, follow results, a needed login and the unfollow outcome.
 */
package com.meltevo.gift.view;

public interface IAttentionView extends ICommonView{

    void hasAttention(boolean has);
    void attentionFailure();
    void attentionSucceed();
    void notLogin();
    void cancelAttention(boolean success);
}
