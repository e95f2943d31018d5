/*
 * A call reply giving an operation code, the user and person account strings and the channel name;
 * none of these can be changed after creation.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class TalkBean extends BaseResponse {
    private int agora_operation;
    private String agora_user_account;
    private String agora_person_account;
    private String agora_channel;

    public int getAgora_operation() {
        return agora_operation;
    }

    public String getAgora_user_account() {
        return agora_user_account;
    }

    public String getAgora_person_account() {
        return agora_person_account;
    }

    public String getAgora_channel() {
        return agora_channel;
    }
}
