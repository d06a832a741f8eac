/*
 * Minimal view contract extending IBaseView directly, not ICommonView, with one update callback.
 */
package com.meltevo.gift.view;

import com.selrevel.framework.base.IBaseView;

public interface IUpDataView extends IBaseView {

    void update();
}
