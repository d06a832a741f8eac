/*
 * Settings view contract that adds nothing beyond ICommonView's callbacks; BindPhoneActivity
 * implements it.
 */
package com.meltevo.gift.view;

public interface SettingView extends ICommonView {
}
