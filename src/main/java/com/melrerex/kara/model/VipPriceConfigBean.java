/*
 * A price configuration response: a list of PayTagBean payment options and the VIP privileges as
 * plain strings. Each option keeps price, moneysymbol and aft_tax_price as strings, so no
 * arithmetic is done on them in this class.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class VipPriceConfigBean extends BaseResponse {
    private List<PayTagBean> pay_tag;
    private List<String> vip_privileges;

    public List<PayTagBean> getPay_tag() {
        return pay_tag;
    }

    public List<String> getVip_privileges() {
        return vip_privileges;
    }

    /**
     * Serializable although the outer class is not, so a single option can be serialized on its
     * own without the rest of the response.
     */
    public static class PayTagBean implements Serializable {
        private long id;
        private String price;
        private String moneysymbol;
        private String text2;
        private String msg;
        private String aft_tax_price;
        private String company;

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

        public String getMsg() {
            return msg;
        }

        public String getAft_tax_price() {
            return aft_tax_price;
        }

        public String getCompany() {
            return company;
        }
    }
}
