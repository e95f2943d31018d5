/*
 * Holds one page of a status list: a paging pair (last_id, has_next) and a list of DynamicBean
 * entries, each with its own nested comments, zan_list, topic, image files and user. It extends
 * BaseResponse, so the fields that class declares come along with these. No method does more than
 * read or write one field, so there is no required order of calls. Every list or nested object
 * stays null until it is set, and primitives stay 0 or false, so a caller must null-check before
 * iterating or dereferencing.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

import java.util.List;

public class MyStatusBean extends BaseResponse {

    /**
     * When the response lacks them, last_id and has_next stay 0 and false, and json stays null, so
     * a caller must check json for null as well as reading has_next.
     */
    private int last_id;
    private boolean has_next;
    /**
     * The getter returns this same list reference rather than a copy, so a caller that changes the
     * list changes it for every other holder of this bean.
     */
    private List<DynamicBean> json;

    public int getLast_id() {
        return last_id;
    }

    public boolean isHas_next() {
        return has_next;
    }

    public void setHas_next(boolean has_next) {
        this.has_next = has_next;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }

    public List<DynamicBean> getJson() {
        return json;
    }

    public void setJson(List<DynamicBean> json) {
        this.json = json;
    }

    /**
     * The counters comment_no, view_no, zan_no and share_reward are stored as given and are not
     * derived from the sizes of comments or zan_list, so the two can disagree, e.g. comment_no 12
     * with only 3 CommentBean items present.
     */
    public static class DynamicBean {

        /**
         * Held as a long so ids above 2147483647 fit; narrowing it to int would wrap such ids into
         * wrong values.
         */
        private long dynamic_id;
        private String content;
        /**
         * Kept as the raw string it was given; no parsing or time-zone handling happens here.
         */
        private String create_time;
        /**
         * A single image string held next to img_file_list; nothing here keeps the two consistent
         * with each other.
         */
        private String img;
        private int comment_no;
        private int share_reward;
        private int view_no;
        /**
         * Plain int codes with no enum or range check; any value set is stored and returned
         * unchanged.
         */
        private int dynamic_audit;
        private int dynamic_type;
        /**
         * Its accessors are isIs_zan and setIs_zan because the bean rule prefixes "is" to the
         * field name; a mapper that binds by field, not by accessor, still sees is_zan.
         */
        private boolean is_zan;
        private int zan_no;

        private List<CommentBean> comments;

        private List<ZanListBean> zan_list;
        private List<TopicBean> topic;
        private List<ImgFileListBean> img_file_list;
        /**
         * Null when absent, so a caller reading getUser().getName() must check getUser() first.
         */
        private UserBean user;

        public long getDynamic_id() {
            return dynamic_id;
        }

        public void setDynamic_id(long dynamic_id) {
            this.dynamic_id = dynamic_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getComment_no() {
            return comment_no;
        }

        public void setComment_no(int comment_no) {
            this.comment_no = comment_no;
        }

        public int getShare_reward() {
            return share_reward;
        }

        public void setShare_reward(int share_reward) {
            this.share_reward = share_reward;
        }

        public int getView_no() {
            return view_no;
        }

        public void setView_no(int view_no) {
            this.view_no = view_no;
        }

        public int getDynamic_audit() {
            return dynamic_audit;
        }

        public void setDynamic_audit(int dynamic_audit) {
            this.dynamic_audit = dynamic_audit;
        }

        public int getDynamic_type() {
            return dynamic_type;
        }

        public void setDynamic_type(int dynamic_type) {
            this.dynamic_type = dynamic_type;
        }


        public boolean isIs_zan() {
            return is_zan;
        }

        public void setIs_zan(boolean is_zan) {
            this.is_zan = is_zan;
        }

        public int getZan_no() {
            return zan_no;
        }

        public void setZan_no(int zan_no) {
            this.zan_no = zan_no;
        }

        public List<CommentBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentBean> comments) {
            this.comments = comments;
        }

        public List<ZanListBean> getZan_list() {
            return zan_list;
        }

        public void setZan_list(List<ZanListBean> zan_list) {
            this.zan_list = zan_list;
        }

        public List<TopicBean> getTopic() {
            return topic;
        }

        public void setTopic(List<TopicBean> topic) {
            this.topic = topic;
        }

        public List<ImgFileListBean> getImg_file_list() {
            return img_file_list;
        }

        public void setImg_file_list(List<ImgFileListBean> img_file_list) {
            this.img_file_list = img_file_list;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Carries a commenter's name and ids, not any comment text. Its hello_step defaults to 0,
         * unlike UserBean.hello_step, which starts at -1.
         */
        public static class CommentBean {

            private String name;

            private long comment_id;
            private int hello_step;
            private long user_id;
            /**
             * An int rather than a boolean, so any value set is kept as is; code reading it should
             * not assume only 0 and 1 can appear.
             */
            private int isonline;


            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }


            public long getComment_id() {
                return comment_id;
            }

            public void setComment_id(long comment_id) {
                this.comment_id = comment_id;
            }


            public int getHello_step() {
                return hello_step;
            }

            public void setHello_step(int hello_step) {
                this.hello_step = hello_step;
            }

            public long getUser_id() {
                return user_id;
            }

            public void setUser_id(long user_id) {
                this.user_id = user_id;
            }

            public int getIsonline() {
                return isonline;
            }

            public void setIsonline(int isonline) {
                this.isonline = isonline;
            }
        }

        public static class ZanListBean {

            private String head_url;

            private String name;
            private long user_id;

            public String getHead_url() {
                return head_url;
            }

            public void setHead_url(String head_url) {
                this.head_url = head_url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getUser_id() {
                return user_id;
            }

            public void setUser_id(long user_id) {
                this.user_id = user_id;
            }
        }

        /**
         * topic_id is an int, unlike the long ids elsewhere in this file, so it only holds values
         * up to 2147483647.
         */
        public static class TopicBean {
            private String topic_content;
            private int topic_id;

            public String getTopic_content() {
                return topic_content;
            }

            public void setTopic_content(String topic_content) {
                this.topic_content = topic_content;
            }

            public int getTopic_id() {
                return topic_id;
            }

            public void setTopic_id(int topic_id) {
                this.topic_id = topic_id;
            }
        }

        /**
         * Width and height are floats, so an aspect ratio can be computed without integer
         * truncation, e.g. img_width 1080 and img_height 1920 give 1080 / 1920 = 0.5625. img_idx
         * is stored as given, and nothing here sorts the list by it, so the list keeps the order
         * it was built in.
         */
        public static class ImgFileListBean {

            private float img_height;
            private float img_width;
            private String img_url;
            private String img_small_url;
            private int img_idx;

            public float getImg_height() {
                return img_height;
            }

            public void setImg_height(float img_height) {
                this.img_height = img_height;
            }

            public float getImg_width() {
                return img_width;
            }

            public void setImg_width(float img_width) {
                this.img_width = img_width;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getImg_small_url() {
                return img_small_url;
            }

            public void setImg_small_url(String img_small_url) {
                this.img_small_url = img_small_url;
            }

            public int getImg_idx() {
                return img_idx;
            }

            public void setImg_idx(int img_idx) {
                this.img_idx = img_idx;
            }
        }

        /**
         * Describes the author of an entry. Every field is set from outside with no check, and
         * only hello_step has a non-default starting value.
         */
        public static class UserBean {

            private String name;
            private long user_id;
            private int sex;
            private int isrbt;
            private int age;
            /**
             * A double stored as given, with no unit conversion or rounding applied here.
             */
            private double distance;
            private String province;
            private String city;
            private int temperament;
            private int vip_level;
            private int worth_level;
            /**
             * Starts at -1 rather than 0, so a UserBean built without this value set keeps -1 and
             * can be told apart from one set to 0. When a mapper such as Gson builds the object
             * through the default constructor, an absent key leaves -1 in place.
             */
            private int hello_step=-1;
            private String head_url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getUser_id() {
                return user_id;
            }

            public void setUser_id(long user_id) {
                this.user_id = user_id;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getIsrbt() {
                return isrbt;
            }

            public void setIsrbt(int isrbt) {
                this.isrbt = isrbt;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getTemperament() {
                return temperament;
            }

            public void setTemperament(int temperament) {
                this.temperament = temperament;
            }

            public int getVip_level() {
                return vip_level;
            }

            public void setVip_level(int vip_level) {
                this.vip_level = vip_level;
            }

            public int getWorth_level() {
                return worth_level;
            }

            public void setWorth_level(int worth_level) {
                this.worth_level = worth_level;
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

            public void setHead_url(String head_url) {
                this.head_url = head_url;
            }
        }
    }
}
