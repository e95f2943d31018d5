/*
 * A reply whose data holds the payment page URL and the trade number; getData is null when data
 * was not filled.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class PayUrlBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String payOrderUrl;
        private String outTradeNo;

        public String getPayOrderUrl() {
            return payOrderUrl;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }
    }
}
