/*
 * Shared view contract adding generic success and failure callbacks to IBaseView.
 */
package com.meltevo.gift.view;

import com.selrevel.framework.base.IBaseView;

public interface ICommonView extends IBaseView {

    void onSuccess(Object object);
    void onFailure(String msg);

}
