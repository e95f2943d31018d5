/*
 * A profile response: one user's details in UserBean plus a list of their pictures. The outer
 * class and both nested classes are Serializable, so a whole profile can go through Java
 * serialization. KisEditUserPresenter.loadUserInfo reads the picture list to build the edit
 * screen's image slots.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class ViewUserInfoBean extends BaseResponse implements Serializable {
    private UserBean user;
    /**
     * loadUserInfo treats a null list like an empty one and uses only the img_url of at most the
     * first three entries.
     */
    private List<PicBean> pic;

    public UserBean getUser() {
        return user;
    }

    public List<PicBean> getPic() {
        return pic;
    }

    /**
     * Serializable as well, because serializing the outer bean also writes this user field, and a
     * member that is not Serializable would make that fail with NotSerializableException.
     */
    public static class UserBean implements Serializable {
        private long user_id;
        /**
         * The only UserBean field with a setter, so it is the one value callers can change in
         * place after the bean is filled.
         */
        private int hello_step;
        private String name;
        private String signature;
        private int age;
        private int sex;
        private double distance;
        private int temperament;
        private int emotional_state;
        private String hobby;
        private String job;
        private int height;
        private int weight;
        private String head_url_src;
        private String head_url;
        private String city;
        private String birthday;
        private String date_address;

        public long getUser_id() {
            return user_id;
        }

        public int getHello_step() {
            return hello_step;
        }

        public void setHello_step(int hello_step) {
            this.hello_step = hello_step;
        }

        public String getName() {
            return name;
        }

        public String getSignature() {
            return signature;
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

        public int getTemperament() {
            return temperament;
        }

        public int getEmotional_state() {
            return emotional_state;
        }

        public String getHobby() {
            return hobby;
        }

        public String getJob() {
            return job;
        }

        public int getHeight() {
            return height;
        }

        public int getWeight() {
            return weight;
        }

        public String getHead_url_src() {
            return head_url_src;
        }

        public String getHead_url() {
            return head_url;
        }

        public String getCity() {
            return city;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getDate_address() {
            return date_address;
        }
    }

    /**
     * Serializable for the same reason as UserBean, since the pic list is written along with the
     * outer bean.
     */
    public static class PicBean implements Serializable {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
