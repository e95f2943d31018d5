/*
 * A reply carrying one person's display name and head image URL, nested under person, which may be
 * null.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class RongUserInfoBean extends BaseResponse {
    private Person person;

    public Person getPerson() {
        return person;
    }

    public static class Person {
        private String name;
        private String head_url;

        public String getName() {
            return name;
        }

        public String getHead_url() {
            return head_url;
        }
    }
}
