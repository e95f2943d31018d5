/*
 * Carries a list of coin packages for recharge and a recharge limit, both kept as received.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;
import java.util.List;

public class CoinBean extends BaseResponse {
    private List<PayTagBean> pay_tag;
    /**
     * The limit is kept as text, and no numeric check is done on it here.
     */
    private String rechargemoney_limit;

    public List<PayTagBean> getPay_tag() {
        return pay_tag;
    }

    public String getRechargemoney_limit() {
        return rechargemoney_limit;
    }

    public static class PayTagBean {
        /**
         * This is the only field with a setter, so a screen can mark one package as chosen without
         * touching the priced fields.
         */
        private boolean select;
        private long id;
        /**
         * Prices stay strings, so formatting is left to whoever shows them.
         */
        private String price;
        private String moneysymbol;
        private String text2;
        private String aft_tax_price;
        private String company;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public long getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getMoneysymbol() {
            return moneysymbol;
        }

        public String getText2() {
            return text2;
        }

        public String getAft_tax_price() {
            return aft_tax_price;
        }

        public String getCompany() {
            return company;
        }
    }
}
