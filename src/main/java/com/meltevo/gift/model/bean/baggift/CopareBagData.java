/*
 * Orders BagData by date ascending, then by gameid, then by gamename, and returns 0 only when all
 * three match.
 */
package com.meltevo.gift.model.bean.baggift;

import java.util.Comparator;

public class CopareBagData implements Comparator<BagData> {
    @Override
    public int compare(BagData o1, BagData o2) {
        int result;
        if (o1.getDate() != o2.getDate()) {
            // For dates 3 and 5 this gives -2, so o1 sorts first.
            result = o1.getDate() - o2.getDate();
        } else if (!o1.getGameid().equals(o2.getGameid())) {
            result = o1.getGameid().compareTo(o2.getGameid());
        } else if (!o1.getGamename().equals(o2.getGamename())) {
            result = o1.getGamename().compareTo(o2.getGamename());
        } else {
            result = 0;
        }
        return result;
    }
}
