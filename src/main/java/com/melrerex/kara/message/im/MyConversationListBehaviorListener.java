/*
 * Handles taps on portraits in the RongIM conversation list. It opens a live room for live users
 * and the user detail page for everyone else, and ignores system ids. Every portrait tap returns
 * true, so it counts as handled even when nothing opens. The other list callbacks return false.
 */
package com.melrerex.kara.message.im;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melrerex.kara.live.LiveManager;
import com.melrerex.kara.ui.user.detail.UserDetailActivity;
import com.melrerex.kara.util.ActivityStack;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

public class MyConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {
    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String userId) {
        if (!RongIMUtils.isSystemId(userId)) {
            try {
                boolean isLiveUser = LiveManager.getInstance().isLiveUser(userId);
                if(isLiveUser){
                    Bundle bundle = new Bundle();
                    // replace removes every "a" from the id, not only a leading one, so "a1001"
                    // becomes "1001".
                    bundle.putString("userId", userId.replace("a",""));
                    bundle.putInt("type", 2);
                    bundle.putBoolean("isFromLive", false);
                    LiveManager.getInstance().startLiveRoom(context, bundle);

                } else {
                    // Any exception here, such as a non-numeric id in parseLong, is only printed.
                    UserDetailActivity.start(ActivityStack.getInstance().getTopActivity(), Long.parseLong(userId));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }
}
