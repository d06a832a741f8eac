package com.meltevo.gift.model.bean.typeid;

import com.meltevo.gift.model.bean.BaseBean;

/**
 * Bare reply of gamelistbytype: {"status":1,"msg":"","data":[OneTypeData...]}, in the same shape
 * as BaseBean.
 */
public class OneType extends BaseBean<OneTypeData[]> {
}
