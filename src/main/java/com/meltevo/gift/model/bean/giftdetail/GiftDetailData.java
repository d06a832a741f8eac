/*
 * Pairs an array of GiftDetailDataCardlist entries with one GiftDetailDataCardinfo, each null
 * until its setter runs. The getter returns the stored array itself, so writes into that array
 * change this object's contents.
 */
package com.meltevo.gift.model.bean.giftdetail;

import java.util.Arrays;

public class GiftDetailData {
        private GiftDetailDataCardlist[] cardlist;
        private GiftDetailDataCardinfo cardinfo;

        public GiftDetailDataCardlist[] getCardlist() {
                return cardlist;
        }

        public void setCardlist(GiftDetailDataCardlist[] cardlist) {
                this.cardlist = cardlist;
        }

        public GiftDetailDataCardinfo getCardinfo() {
                return cardinfo;
        }

        public void setCardinfo(GiftDetailDataCardinfo cardinfo) {
                this.cardinfo = cardinfo;
        }

        @Override
        public String toString() {
                // Arrays.toString prints each list entry through its own toString and gives null
                // for an unset array.
                return "GiftDetailData{" +
                        "cardlist=" + Arrays.toString(cardlist) +
                        ", cardinfo=" + cardinfo +
                        '}';
        }
}
