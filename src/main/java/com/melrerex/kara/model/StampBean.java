/*
 * Lists stamp packages for purchase, each with an id, a price in rmb, a currency symbol, a stamp
 * amount, an after-tax price and a company.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;
import java.util.List;

public class StampBean extends BaseResponse {
    private List<StampCfListBean> stamp_cf_list;

    public List<StampCfListBean> getStamp_cf_list() {
        return stamp_cf_list;
    }

    public static class StampCfListBean {
        private long id;
        /**
         * All amounts are strings with no setters, so each package keeps exactly the text it was
         * given.
         */
        private String rmb;
        private String moneysymbol;
        private String stamp;
        private String aft_tax_price;
        private String company;

        public long getId() {
            return id;
        }

        public String getRmb() {
            return rmb;
        }

        public String getMoneysymbol() {
            return moneysymbol;
        }

        public String getStamp() {
            return stamp;
        }

        public String getAft_tax_price() {
            return aft_tax_price;
        }

        public String getCompany() {
            return company;
        }
    }
}
