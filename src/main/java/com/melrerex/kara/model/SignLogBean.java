/*
 * Holds a sign log: sign_num and a list of LogBean entries, each with giftkind, giftnum, an
 * is_sign int and an is_today boolean. Nothing here ties sign_num to the count of entries with
 * is_sign set, so sign_num 3 can come with a log of 7 entries, any number of them marked. The log
 * list stays null when absent.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

import java.util.List;

public class SignLogBean extends BaseResponse {

    private int sign_num;
    private List<LogBean> log;

    public int getSign_num() {
        return sign_num;
    }

    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }

    public List<LogBean> getLog() {
        return log;
    }

    public void setLog(List<LogBean> log) {
        this.log = log;
    }

    public static class LogBean {

        private int giftkind;
        private int giftnum;
        /**
         * Stored as an int rather than a boolean, so any value set is kept as is.
         */
        private int is_sign;
        /**
         * A boolean defaulting to false; its accessors are isIs_today and setIs_today, following
         * the bean rule of prefixing "is" to the field name.
         */
        private boolean is_today;

        public int getGiftkind() {
            return giftkind;
        }

        public void setGiftkind(int giftkind) {
            this.giftkind = giftkind;
        }

        public int getGiftnum() {
            return giftnum;
        }

        public void setGiftnum(int giftnum) {
            this.giftnum = giftnum;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public boolean isIs_today() {
            return is_today;
        }

        public void setIs_today(boolean is_today) {
            this.is_today = is_today;
        }
    }
}
