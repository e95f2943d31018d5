/*
 * Carries only user_fcoin, an int that stays 0 when the key is absent, alongside the BaseResponse
 * fields.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class SendGiftBean extends BaseResponse {
    private int user_fcoin;

    public int getUser_fcoin() {
        return user_fcoin;
    }

    public void setUser_fcoin(int user_fcoin) {
        this.user_fcoin = user_fcoin;
    }

}
