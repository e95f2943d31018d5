/*
 * Holds one page of posts, with has_next telling whether more follow. Each post has an id, text, a
 * zan count and flag, two images and its author.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;
import java.util.List;

public class StatusBean extends BaseResponse {
    private List<DynamicBean> dynamic;
    private boolean has_next;

    public List<DynamicBean> getDynamic() {
        return dynamic;
    }

    public boolean isHas_next() {
        return has_next;
    }

    public static class DynamicBean {
        private long dynamic_id;
        private String content;
        /**
         * zan_no and is_zan have separate setters, and neither changes the other, so code that
         * changes one must set the other itself if they are to agree.
         */
        private int zan_no;
        private boolean is_zan;
        private String img;
        /**
         * img and img2 are separate strings, and either may be null.
         */
        private String img2;
        private UserBean user;

        public long getDynamic_id() {
            return dynamic_id;
        }

        public String getContent() {
            return content;
        }

        public int getZan_no() {
            return zan_no;
        }

        public void setZan_no(int zan_no) {
            this.zan_no = zan_no;
        }

        public boolean isIs_zan() {
            return is_zan;
        }

        public void setIs_zan(boolean is_zan) {
            this.is_zan = is_zan;
        }

        public String getImg() {
            return img;
        }

        public String getImg2() {
            return img2;
        }

        public UserBean getUser() {
            return user;
        }
    }

    /**
     * This UserBean is a post's author and is a different type from LoginBean.UserBean; hello_step
     * is its only mutable field.
     */
    public static class UserBean {
        private long user_id;
        private String name;
        private int age;
        private int sex;
        private int temperament;
        private int hello_step;
        private String head_url;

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

        public int getTemperament() {
            return temperament;
        }

        public int getHello_step() {
            return hello_step;
        }

        public void setHello_step(int hello_step) {
            this.hello_step = hello_step;
        }

        public String getHead_url() {
            return head_url;
        }
    }
}
