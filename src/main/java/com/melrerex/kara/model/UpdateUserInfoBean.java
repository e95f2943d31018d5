/*
 * Returns part of the updated profile (name, age and head image URL), nested under user, which is
 * null when not filled.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class UpdateUserInfoBean extends BaseResponse {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String name;
        private int age;
        private String head_url;

        public String getName() {
            return name;
        }

        public int getAge() {
            return age;
        }

        public String getHead_url() {
            return head_url;
        }
    }
}
