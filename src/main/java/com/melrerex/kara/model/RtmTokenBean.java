/*
 * Carries a single rtmToken string alongside the BaseResponse fields; it stays null if the
 * response lacks it.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class RtmTokenBean extends BaseResponse {

    private String rtmToken;

    public String getRtmToken() {
        return rtmToken;
    }

    public void setRtmToken(String rtmToken) {
        this.rtmToken = rtmToken;
    }
}
