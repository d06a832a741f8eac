/*
 * Keeps the one view a presenter reports to. mView is null before attach and again after
 * detachView, and a second attach simply replaces it.
 */
package com.selrevel.framework.base;

/**
 * Base MVP presenter. The screen attaches itself on create and detaches on destroy; subclasses
 * call their view through mView.
 */
public class BasePresenter<V extends IBaseView> {
    protected V mView;

    public void attach(V view) {
        this.mView = view;
    }

    /**
     * Drops the view so a closed screen is not kept alive. Replies that arrive later must not
     * touch mView.
     */
    public void detachView() {
        this.mView = null;
    }
}
