/*
 * Declares a presenter for ISearchView that adds no members of its own.
 */
package com.meltevo.gift.presenter;

import com.meltevo.gift.view.ISearchView;
import com.selrevel.framework.base.BasePresenter;

public class SearchPresenter extends BasePresenter<ISearchView> {
}
