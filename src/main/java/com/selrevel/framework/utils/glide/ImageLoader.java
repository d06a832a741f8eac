package com.selrevel.framework.utils.glide;

/**
 * Framework image loader type. Its callbacks are BitmapLoadingListener and LoaderListener;
 * loading itself is done by com.meltevo.gift.util.ImageLoader.
 */
public class ImageLoader {
}
