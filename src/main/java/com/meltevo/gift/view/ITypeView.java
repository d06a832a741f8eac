/*
 * Type view contract that receives a list of TypeBeanData items.
 */
package com.meltevo.gift.view;

import com.meltevo.gift.model.bean.type.TypeBeanData;

import java.util.ArrayList;

public interface ITypeView extends ICommonView{

    void setData(ArrayList<TypeBeanData>datas);
}
