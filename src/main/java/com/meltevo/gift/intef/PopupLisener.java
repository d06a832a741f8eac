/*
 * Single-method callback contract with a no-argument, no-result showPopup hook.
 */
package com.meltevo.gift.intef;

public interface PopupLisener {
    void showPopup();
}
