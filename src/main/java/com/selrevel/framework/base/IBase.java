package com.selrevel.framework.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen contract: createView inflates the content view, bindView fills it, getContentLayout gives
 * the layout id and getPresenter returns the MVP presenter.
 */
public interface IBase {
    /**
     * the method is create contentView
     * @return contentView
     */
    View createView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState);

    /**
     * the method is bind data
     */
    void bindView(Bundle savedInstanceState);

    /**
     * return ContentView
     */
    View getView();

    /**
     *  rener
     * @return layoutId
     */
    int getContentLayout();

    /**
     * rener presenter for mvp
     * @return the base Presenter
     */
    BasePresenter getPresenter();
}
