/*
 * Search view contract with its own success and failure callbacks beyond the common ones.
 */
package com.meltevo.gift.view;

public interface ISearchView extends ICommonView {

    void onSearchOk();
    void onSearchFailed();
}
