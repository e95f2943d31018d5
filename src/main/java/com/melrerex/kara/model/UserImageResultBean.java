/*
 * A BaseResponse that carries one uploaded picture's record, video_pic, with its file name, image
 * URL and size. Only the size has setters: ImageUploadSubscriber overwrites fileWidth and
 * fileHeight with the decoded bitmap's outWidth and outHeight before it keeps the result.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class UserImageResultBean extends BaseResponse {
    private VideoPicBean video_pic;

    public VideoPicBean getVideo_pic() {
        return video_pic;
    }

    public static class VideoPicBean {
        private String file_name;
        private String img_url;
        /**
         * Held as double, though ImageUploadSubscriber fills both from whole pixel counts.
         */
        private double fileWidth;
        private double fileHeight;

        public String getFile_name() {
            return file_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public double getFileWidth() {
            return fileWidth;
        }

        public void setFileWidth(double fileWidth) {
            this.fileWidth = fileWidth;
        }

        public double getFileHeight() {
            return fileHeight;
        }

        public void setFileHeight(double fileHeight) {
            this.fileHeight = fileHeight;
        }
    }
}
