/*
 * Rank view contract with four separate setters, each taking a RankData list, next to the common
 * callbacks.
 */
package com.meltevo.gift.view;

import com.meltevo.gift.model.bean.rank.RankData;

import java.util.ArrayList;

public interface IRankView extends ICommonView{
    void setData1(ArrayList<RankData> datas);
    void setData2(ArrayList<RankData> datas);
    void setData3(ArrayList<RankData> datas);
    void setData4(ArrayList<RankData> datas);
}
