package com.selrevel.framework.base;

/**
 * when using mvp-pattern , implement this interface
 */

public interface IBaseView {
}
