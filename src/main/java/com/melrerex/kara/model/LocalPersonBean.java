/*
 * Holds one page of people with their distances, plus has_next, which tells whether more pages
 * follow.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;
import java.util.List;

public class LocalPersonBean extends BaseResponse {
    private List<PersonsBean> persons;
    private boolean has_next;

    public List<PersonsBean> getPersons() {
        return persons;
    }

    public boolean isHas_next() {
        return has_next;
    }

    public static class PersonsBean {
        private long user_id;
        private String name;
        private int age;
        private int sex;
        /**
         * distance is a double, so it may carry a fraction.
         */
        private double distance;
        private String head_url;
        /**
         * Two head image URLs are kept, head_url and head_url_source, and each is returned as
         * received.
         */
        private String head_url_source;
        /**
         * hello_status is the only field with a setter, so a list can record a new greeting state
         * without reloading the page.
         */
        private int hello_status;

        public long getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public int getAge() {
            return age;
        }

        public int getSex() {
            return sex;
        }

        public double getDistance() {
            return distance;
        }

        public String getHead_url() {
            return head_url;
        }

        public String getHead_url_source() {
            return head_url_source;
        }

        public int getHello_status() {
            return hello_status;
        }

        public void setHello_status(int hello_status) {
            this.hello_status = hello_status;
        }
    }
}
