/*
 * View contract for the bag gift screen: one list setter per date group and an onNone signal that
 * BagGiftActivity counts toward loading more.
 */
package com.meltevo.gift.view;

import com.meltevo.gift.model.bean.baggift.BagData;

import java.util.ArrayList;

public interface IBagView extends ICommonView {

    void setToday(ArrayList<BagData> datas);
    void setYesterday(ArrayList<BagData> datas);
    void setOldDay(ArrayList<BagData> datas);
    void setGone(ArrayList<BagData> datas);

    void onNone();


}
