/*
 * Handles taps on portraits inside a RongIM conversation screen. Taps on system ids or on the
 * current user's own portrait are consumed without any action. A live user's portrait opens a live
 * room, and any other portrait opens the user detail page. The remaining callbacks return false,
 * leaving those events to the kit's default handling.
 */
package com.melrerex.kara.message.im;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melrerex.kara.app.UserData;
import com.melrerex.kara.live.LiveManager;
import com.melrerex.kara.ui.user.detail.UserDetailActivity;
import com.melrerex.kara.util.ActivityStack;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class MyConversationClickListener implements RongIM.ConversationClickListener {
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String userId) {


        boolean isSystemId = RongIMUtils.isSystemId(userId);
        if(isSystemId){
            return true;
        } else {
            // The current user id is turned into a string so it can be compared with the id held
            // in userInfo.
            String myUserId = ""+ UserData.getInstance().getUserId();
            if(!myUserId.equals(userInfo.getUserId())){
                try {
                    boolean isLiveUser = LiveManager.getInstance().isLiveUser(userInfo.getUserId());
                    if(isLiveUser){
                        Bundle bundle = new Bundle();
                        // The first character of the id is dropped before it is passed on, so
                        // "a1001" becomes "1001". Type 2 and isFromLive false are passed along
                        // with it.
                        bundle.putString("userId", userInfo.getUserId().substring(1));
                        bundle.putInt("type", 2);
                        bundle.putBoolean("isFromLive", false);
                        LiveManager.getInstance().startLiveRoom(context, bundle);

                    } else {
                        // A non-numeric userId makes parseLong throw. The catch below only prints
                        // that exception, so the tap is still reported as handled.
                        UserDetailActivity.start(ActivityStack.getInstance().getTopActivity(), Long.parseLong(userId));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return true;
        }
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
}
