/*
 * Holds the reply to a sign action: an int ddate and a GiftBean with giftkind, giftname and
 * giftnum. gift is null when absent, so a caller must check it before reading its fields.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class SignBean extends BaseResponse {

    /**
     * An int with no date parsing here; its meaning and format are whatever was set.
     */
    private int ddate;
    private GiftBean gift;

    public int getDdate() {
        return ddate;
    }

    public void setDdate(int ddate) {
        this.ddate = ddate;
    }



    public GiftBean getGift() {
        return gift;
    }

    public void setGift(GiftBean gift) {
        this.gift = gift;
    }

    /**
     * giftkind and giftnum are plain ints with no range check; both default to 0 and giftname to
     * null when unset.
     */
    public static class GiftBean {

        private int giftkind;
        private String giftname;
        private int giftnum;

        public int getGiftkind() {
            return giftkind;
        }

        public void setGiftkind(int giftkind) {
            this.giftkind = giftkind;
        }

        public String getGiftname() {
            return giftname;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public int getGiftnum() {
            return giftnum;
        }

        public void setGiftnum(int giftnum) {
            this.giftnum = giftnum;
        }
    }
}
