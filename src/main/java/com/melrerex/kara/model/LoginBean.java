/*
 * Holds a login reply: the session token, the IM token rctoken and the signed-in user's profile.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class LoginBean extends BaseResponse {
    private String token;
    private String rctoken;
    /**
     * user is an object reference that stays null unless it is filled, so check it before reading
     * its fields.
     */
    private UserBean user;

    public String getToken() {
        return token;
    }

    public String getRctoken() {
        return rctoken;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String name;
        private long user_id;
        private String head_url;
        private int vip_level;
        /**
         * The coordinates are strings, so they must be parsed before any arithmetic.
         */
        private String latitude;
        private String longitude;
        private String city;
        /**
         * All fields here are read-only, because the bean exposes getters only.
         */
        private int sex;

        public String getName() {
            return name;
        }

        public long getUser_id() {
            return user_id;
        }

        public String getHead_url() {
            return head_url;
        }

        public int getVip_level() {
            return vip_level;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getCity() {
            return city;
        }

        public int getSex() {
            return sex;
        }
    }
}
