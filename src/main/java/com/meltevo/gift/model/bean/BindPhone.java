package com.meltevo.gift.model.bean;

/**
 * Bare status reply (no data) for bindphone, sendcode, setpassword and getpwd, in the same
 * shape as BaseBean.
 */
public class BindPhone extends BaseBean<Object> {
}
