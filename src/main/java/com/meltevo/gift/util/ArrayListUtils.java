/*
 * Converts arrays of the app's data beans into ArrayLists, with one overload per bean type, each
 * copying elements in their original order. It also extracts an index range from a raw ArrayList.
 * The overloads run the same loop and differ only in element type.
 */
package com.meltevo.gift.util;

import com.meltevo.gift.model.bean.Gift.GiftDataCardlist;
import com.meltevo.gift.model.bean.Gift.GiftDataRecom_game;
import com.meltevo.gift.model.bean.attention.AttentionBean;
import com.meltevo.gift.model.bean.baggift.BagData;
import com.meltevo.gift.model.bean.giftdetail.GiftDetailDataCardlist;
import com.meltevo.gift.model.bean.rank.RankData;
import com.meltevo.gift.model.bean.savecardbox.BoxData;
import com.meltevo.gift.model.bean.type.TypeBeanData;
import com.meltevo.gift.model.bean.typeid.OneTypeData;

import java.util.ArrayList;

public class ArrayListUtils {
    /**
     * Keeps elements whose index is at least startIndex and below size, scanning from the end, so
     * the result comes out reversed: for [a,b,c,d,e] with startIndex 1 and size 4 it returns
     * [d,c,b]. size acts as an exclusive end index, and an end past the list length just runs to
     * the last element.
     */
    public static ArrayList subArrayList(ArrayList arrayList, int startIndex, int size) {
        // A new list is always returned, and it is empty when nothing falls in range, for example
        // when startIndex is at least size.
        ArrayList tempArrayList = new ArrayList();
        for (int i=arrayList.size()-1; i>=0; i--) {
            if(i >= startIndex && i < size) {
                tempArrayList.add(arrayList.get(i));
            }
        }
        return tempArrayList;
    }

    public static ArrayList<GiftDataRecom_game> arrayToList( GiftDataRecom_game[] data){
        ArrayList<GiftDataRecom_game> list = new ArrayList<>();
        // A null array throws NullPointerException at data.length, while null elements are copied
        // as they are.
        for (int i=0;i<data.length;i++){
            list.add(data[i]);
        }
        return list;
    }

    public static ArrayList<TypeBeanData> arrayToList( TypeBeanData[] data){
        ArrayList<TypeBeanData> list = new ArrayList<>();
        for (int i=0;i<data.length;i++){
            list.add(data[i]);
        }
        return list;
    }

    public static ArrayList<OneTypeData> arrayToList( OneTypeData[] data){
        ArrayList<OneTypeData> list = new ArrayList<>();
        for (int i=0;i<data.length;i++){
            list.add(data[i]);
        }
        return list;
    }

    public static ArrayList<RankData> arrayToList( RankData[] data){
        ArrayList<RankData> list = new ArrayList<>();
        for (int i=0;i<data.length;i++){
            list.add(data[i]);
        }
        return list;
    }

    public static ArrayList<GiftDetailDataCardlist> arrayToList( GiftDetailDataCardlist[] data){
        ArrayList<GiftDetailDataCardlist> list = new ArrayList<>();
        for (int i=0;i<data.length;i++){
            list.add(data[i]);
        }
        return list;
    }

    public static ArrayList<BagData> arrayToList( BagData[] data){
        ArrayList<BagData> list = new ArrayList<>();
        for (int i=0;i<data.length;i++){
            list.add(data[i]);
        }
        return list;
    }

    public static ArrayList<BoxData> arrayToList( BoxData[] data){
        ArrayList<BoxData> list = new ArrayList<>();
        for (int i=0;i<data.length;i++){
            list.add(data[i]);
        }
        return list;
    }

    /**
     * As with the overloads above, order is kept and the list holds the same element references,
     * not the array itself.
     */
    public static ArrayList<AttentionBean> arrayToList( AttentionBean[] data){
        ArrayList<AttentionBean> list = new ArrayList<>();
        for (int i=0;i<data.length;i++){
            list.add(data[i]);
        }
        return list;
    }

    public static ArrayList<GiftDataCardlist> arrayToList( GiftDataCardlist[] data){
        ArrayList<GiftDataCardlist> list = new ArrayList<>();
        for (int i=0;i<data.length;i++){
            list.add(data[i]);
        }
        return list;
    }
}
