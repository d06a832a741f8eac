/*
 * View contract that receives a list of OneTypeData items.
 */
package com.meltevo.gift.view;

import com.meltevo.gift.model.bean.typeid.OneTypeData;

import java.util.ArrayList;

public interface TypeGiftView extends ICommonView {

    void setData(ArrayList<OneTypeData> datas);
}
