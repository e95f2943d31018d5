package com.melrerex.kara.event;

import com.melrerex.kara.bean.StringHolder;
import android.support.annotation.NonNull;

import com.melrerex.kara.model.CallUserInfo;

/**
 * Text event with caller info, which stays null until setUserInfo is called.
 */
public class CallInviteEvent extends StringHolder {
    private CallUserInfo callUserInfo;

    public CallInviteEvent(@NonNull String text) {
        super(text);
    }

    public void setUserInfo(CallUserInfo callUserInfo) {
        this.callUserInfo = callUserInfo;
    }

    public CallUserInfo getCallUserInfo() {
        return callUserInfo;
    }
}
