/*
 * Lists the gifts on offer, each with an id, name, image, type and a cost in f_coin.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;
import java.util.List;

public class GiftBean extends BaseResponse {
    private List<PresentListBean> present_list;

    public List<PresentListBean> getPresent_list() {
        return present_list;
    }

    public static class PresentListBean {
        /**
         * selector is the one mutable field, so selection state lives in the bean list itself.
         */
        private boolean selector;
        private int id;
        private String name;
        private String img_url;
        private int type;
        /**
         * The cost is a whole number here, unlike the fractional fcoin in MoneyBean.
         */
        private int f_coin;

        public boolean isSelector() {
            return selector;
        }

        public void setSelector(boolean selector) {
            this.selector = selector;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getType() {
            return type;
        }

        public int getF_coin() {
            return f_coin;
        }
    }
}
