/*
 * Records analytics events when a private conversation is viewed. burySeeMailPoints logs a general
 * view for non-system targets. It then fetches up to the 10 latest messages asynchronously and
 * passes each one to seeStrategyMailBuryPoints. That method skips read messages and classifies
 * unread ones by the extratype in their JSON extra. Exceptions are printed and swallowed, so
 * analytics does not interrupt the caller.
 */
package com.melrerex.kara.message.im;

import android.text.TextUtils;

import com.melrerex.kara.analytics.AnalyticsHelper;
import com.melrerex.kara.message.im.policy.MessageExtra;
import com.melrerex.kara.message.im.policy.MessageUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import org.json.JSONObject;

public class BuryPointsUtil {
    public static void burySeeMailPoints(String targetId) {
        try {
            if (!RongIMUtils.isSystemId(targetId)) {
                AnalyticsHelper.trackSeeMail();
            }
            // The fetch is asynchronous, so burySeeMailPoints returns before any per-message event
            // fires. A failed fetch goes to the empty onError and records nothing further.
            RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, targetId, 10, new RongIMClient.ResultCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    if (null != messages) {
                        for (Message message : messages) {
                            seeStrategyMailBuryPoints(message);
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void seeStrategyMailBuryPoints(Message latestMessage) {
        // Only unread messages are counted; a read message adds no events.
        if (latestMessage.getReceivedStatus().isRead()) {
            return;
        }
        try {
            String extra = MessageUtil.getMessageExtra(latestMessage);
            if (!TextUtils.isEmpty(extra)) {
                JSONObject jsonObject = new JSONObject(extra);
                MessageExtra sendMessageExtra = JsonToObj.jsonToSendMessageExtra(jsonObject);
                // Any of the four extratypes counts as a strategy mail view. Only sayhello and
                // invitedate get a second, finer event chosen by isrbt: 1 and 2 pick different
                // events, and any other value adds none. Example: extratype invitedate with isrbt
                // 2 records trackSeeStrategyMail, then trackSeeRbtMail.
                if((TextUtils.equals(sendMessageExtra.getExtraType(), "sayhello")
                        || TextUtils.equals(sendMessageExtra.getExtraType(), "invitedate")
                        || TextUtils.equals(sendMessageExtra.getExtraType(), "invitetheme")
                        || TextUtils.equals(sendMessageExtra.getExtraType(), "hello_gift")
                )) {
                    AnalyticsHelper.trackSeeStrategyMail();

                    if(TextUtils.equals(sendMessageExtra.getExtraType(), "sayhello")){
                        if (sendMessageExtra.getIsrbt() == 1) {
                            AnalyticsHelper.trackSeeSayHelloMail();
                        }else if(sendMessageExtra.getIsrbt() == 2) {
                            AnalyticsHelper.trackSeeRbtMail();
                        }
                    }else if(TextUtils.equals(sendMessageExtra.getExtraType(), "invitedate")){
                        if (sendMessageExtra.getIsrbt() == 1) {
                            AnalyticsHelper.trackSeeInviteDateMail();
                        }else if(sendMessageExtra.getIsrbt() == 2) {
                            AnalyticsHelper.trackSeeRbtMail();
                        }
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
