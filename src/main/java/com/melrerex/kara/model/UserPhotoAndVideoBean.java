/*
 * A BaseResponse holding a list of pictures, each with a URL and a numeric pic_id; neither class
 * offers setters, so values are read only through the getters.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;
import java.util.List;

public class UserPhotoAndVideoBean extends BaseResponse {
    private List<PicBean> pic;

    public List<PicBean> getPic() {
        return pic;
    }

    public static class PicBean {
        private String url;
        private long pic_id;

        public String getUrl() {
            return url;
        }

        public long getPic_id() {
            return pic_id;
        }
    }
}
