/*
 * Callbacks signalling success or failure of a load, without data.
 */
package com.selrevel.framework.utils.glide;

/**
 * glide loader
 */

public interface LoaderListener {
    void onSuccess();

    void onError();
}
