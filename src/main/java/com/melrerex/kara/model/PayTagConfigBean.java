/*
 * Holds a recharge configuration: an int rechargemoney_limit and a list of PayTagBean options,
 * each with a price, some display strings and an id. Gson binds keys to fields by name, and the
 * key msg is remapped to msgX. No logic runs here, and an absent pay_tag leaves the list null.
 */
package com.melrerex.kara.model;

import com.google.gson.annotations.SerializedName;
import com.melrerex.kara.net.BaseResponse;

import java.util.List;

public class PayTagConfigBean extends BaseResponse {

    private int rechargemoney_limit;
    private List<PayTagBean> pay_tag;

    public int getRechargemoney_limit() {
        return rechargemoney_limit;
    }

    public void setRechargemoney_limit(int rechargemoney_limit) {
        this.rechargemoney_limit = rechargemoney_limit;
    }

    public List<PayTagBean> getPay_tag() {
        return pay_tag;
    }

    public void setPay_tag(List<PayTagBean> pay_tag) {
        this.pay_tag = pay_tag;
    }

    public static class PayTagBean {

        /**
         * A String, not a boolean, so its text is kept exactly as received and must be compared as
         * text.
         */
        private String is_before_vip;
        private int price;
        /**
         * Holds the value read under the key msg. The field can be renamed only while this
         * annotation stays; without it the key would no longer reach the field.
         */
        @SerializedName("msg")
        private String msgX;
        private String moneysymbol;
        /**
         * A boxed Long, so a missing id stays null instead of becoming 0; unboxing it into a long
         * without a null check throws NullPointerException.
         */
        private Long id;
        /**
         * Stored as an int despite its name; any value set is returned unchanged.
         */
        private int text2;

        public String getIs_before_vip() {
            return is_before_vip;
        }

        public void setIs_before_vip(String is_before_vip) {
            this.is_before_vip = is_before_vip;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getMsgX() {
            return msgX;
        }

        public void setMsgX(String msgX) {
            this.msgX = msgX;
        }

        public String getMoneysymbol() {
            return moneysymbol;
        }

        public void setMoneysymbol(String moneysymbol) {
            this.moneysymbol = moneysymbol;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public int getText2() {
            return text2;
        }

        public void setText2(int text2) {
            this.text2 = text2;
        }
    }
}
