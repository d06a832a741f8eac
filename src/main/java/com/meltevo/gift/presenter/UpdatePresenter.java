/*
 * Binds a presenter to IUpDataView; getUpdateService has an empty body and sends nothing.
 */
package com.meltevo.gift.presenter;

import com.meltevo.gift.view.IUpDataView;
import com.selrevel.framework.base.BasePresenter;

public class UpdatePresenter extends BasePresenter<IUpDataView> {
    public void getUpdateService() {
        
    }
}
