/*
 * Login view callbacks for a successful code request and for saving returned RegBeanData.
 */
package com.meltevo.gift.view;

import com.meltevo.gift.model.bean.register.RegBeanData;

public interface ILoginView extends ICommonView {
    void getCodeSuc();
    void saveUser(RegBeanData beanData);
}
