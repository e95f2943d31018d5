/*
 * A reply carrying the URL of the uploaded head image.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class UploadHeaderBean extends BaseResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
