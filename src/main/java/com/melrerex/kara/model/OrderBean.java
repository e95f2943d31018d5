/*
 * Holds an order reply: an int use_other_pay, the out_trade_no string and an OrderDataBean of
 * string parameters. Gson binds JSON keys to fields by name, except where @SerializedName maps a
 * key onto a differently named field. No field is validated, and any field missing from the
 * response stays null or 0.
 */
package com.melrerex.kara.model;

import com.google.gson.annotations.SerializedName;
import com.melrerex.kara.net.BaseResponse;

public class OrderBean extends BaseResponse {
    /**
     * An int flag rather than a boolean; any value set is stored as given, and 0 remains when the
     * key is absent.
     */
    private int use_other_pay;
    private String out_trade_no;
    private OrderDataBean orderData;

    public int getUse_other_pay() {
        return use_other_pay;
    }

    public void setUse_other_pay(int use_other_pay) {
        this.use_other_pay = use_other_pay;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public OrderDataBean getOrderData() {
        return orderData;
    }

    public void setOrderData(OrderDataBean orderData) {
        this.orderData = orderData;
    }

    /**
     * Each string stays null unless set, and nothing here requires any combination of them to be
     * present, so a caller must check each one it reads before passing it on.
     */
    public static class OrderDataBean {

        private String appid;
        private String noncestr;
        private String mch;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String trade_type;
        private String timestamp;
        /**
         * Needed because package is a Java keyword and cannot be a field name; Gson reads and
         * writes the JSON key package through packageValue, and without the annotation this field
         * would go unfilled.
         */
        @SerializedName("package")
        private String packageValue;
        private String pay_url;
        private String mweb_url;
        private String referer;
        /**
         * Unlike its snake_case neighbours, this field is camelCase, and it must keep exactly this
         * spelling to match the key it is read under.
         */
        private String alipayURL;

        public String getAlipayURL() {
            return alipayURL;
        }

        public void setAlipayURL(String alipayURL) {
            this.alipayURL = alipayURL;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getMch() {
            return mch;
        }

        public void setMch(String mch) {
            this.mch = mch;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(String trade_type) {
            this.trade_type = trade_type;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }

        public String getMweb_url() {
            return mweb_url;
        }

        public void setMweb_url(String mweb_url) {
            this.mweb_url = mweb_url;
        }

        public String getReferer() {
            return referer;
        }

        public void setReferer(String referer) {
            this.referer = referer;
        }
    }
}
