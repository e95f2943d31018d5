/*
 * A new order's reply whose trade number can sit at the top level or inside data; either getter
 * may return null.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class NewOrderBean extends BaseResponse {
    private String outTradeNo;
    private DataBean data;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String outTradeNo;

        public String getOutTradeNo() {
            return outTradeNo;
        }
    }
}
