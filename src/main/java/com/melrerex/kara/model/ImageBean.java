/*
 * Returns an uploaded picture's file name along with its width and height.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class ImageBean extends BaseResponse {
    private VideoPicBean video_pic;

    public VideoPicBean getVideo_pic() {
        return video_pic;
    }

    public static class VideoPicBean {
        private String file_name;
        /**
         * Width and height are doubles with setters, so callers can overwrite them; file_name has
         * no setter and stays as received.
         */
        private double width;
        private double height;

        public String getFile_name() {
            return file_name;
        }

        public double getWidth() {
            return width;
        }

        public void setWidth(double width) {
            this.width = width;
        }

        public double getHeight() {
            return height;
        }

        public void setHeight(double height) {
            this.height = height;
        }
    }
}
