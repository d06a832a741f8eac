package com.meltevo.gift.model.bean;

/**
 * Placeholder type; only MainHotGiftAdapter declares a field of it.
 */
public class GiftBean {
}
