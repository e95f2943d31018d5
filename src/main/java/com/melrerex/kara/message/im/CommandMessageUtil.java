package com.melrerex.kara.message.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;

import com.boblive.host.utils.HostCommUtils;
import com.google.gson.Gson;
import com.melrerex.kara.R;
import com.melrerex.kara.config.FeatureSwitch;
import com.melrerex.kara.app.MyApplication;
import com.melrerex.kara.app.UserData;
import com.melrerex.kara.analytics.AnalyticsHelper;
import com.melrerex.kara.util.RecordManager;
import com.melrerex.kara.util.LogFormatter;
import com.melrerex.kara.util.CommonUtils;
import com.melrerex.kara.util.ToastUtils;
import com.melrerex.kara.util.ActivityStack;
import com.melrerex.kara.live.LiveManager;
import com.melrerex.kara.message.voice.AgoraUtil;
import com.melrerex.kara.message.voice.SingleVoiceInfo;
import com.melrerex.kara.model.CallUserInfo;
import com.melrerex.kara.ui.message.conversation.ConversationActivity;
import com.melrerex.kara.ui.video.VideoCallActivity;
import com.melrerex.kara.ui.voice.SingleVoiceActivity;

import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class CommandMessageUtil {

    /**
     * Wakes the screen if it is off and can also vibrate for 200 ms. The wake lock is acquired and
     * released at once: ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time, and releasing
     * right away leaves the screen to its normal timeout. hasVibrator() only exists from Honeycomb
     * on, so older devices call vibrate unchecked.
     */
    private static void callingDeviceProperties(Context context, boolean isVibration) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
        if (!pm.isScreenOn()) {
            wl.acquire();
            wl.release();
        }

        if (isVibration) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(200);
                }
            } else {
                vibrator.vibrate(200);
            }
        }
    }

    /**
     * Synchronized on the class, like enterVideoCall and handleShakeCommand, so these handlers
     * never run at the same time.
     */
    private synchronized static void enterAudioTalkCall(JSONObject jsonObject, String targetId) {
        // Returns without doing anything if ToastUtils.isActivityFinishing reports the top
        // activity, or if a video or voice call screen is already on top, so a second invite does
        // not stack another call screen.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (ToastUtils.isActivityFinishing(topActivity)) {
            return;
        }
        if (topActivity instanceof VideoCallActivity || topActivity instanceof SingleVoiceActivity) {
            return;
        }

        try {
            // The invite is first stored as an incoming RichContentMessage in the sender's
            // conversation, with extratype audio_talk_delay and call_type set to the voice value.
            // jsonObject itself is mutated, so both keys are also in the JSON later handed to
            // startVoiceCall.
            jsonObject.put("extratype", "audio_talk_delay");
            jsonObject.put("call_type", SingleVoiceInfo.Type.VOICE.getValue());
            RichContentMessage richContentMessage = RichContentMessage.obtain(MyApplication.application.getString(R.string.chat_receive_a_voice_invite), MyApplication.application.getString(R.string.chat_voice_invite_desc), null);
            richContentMessage.setExtra(jsonObject.toString());
            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, targetId, new Message.ReceivedStatus(0), richContentMessage, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The top activity is read again so the decision uses the current top activity rather than
        // the one seen before the insert.
        topActivity = ActivityStack.getInstance().getTopActivity();
        if (ToastUtils.isActivityFinishing(topActivity)) {
            return;
        }


        if (topActivity != null) {

            RongIM.getInstance().startPrivateChat(topActivity, jsonObject.optString("virtual_id"), jsonObject.optString("virtual_nickname"));

            startVoiceCall(MyApplication.application, jsonObject.toString());
        } else {
            MyApplication.application.startActivity(
                    new Intent()
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setData(Uri.parse("rong://" + MyApplication.application.getPackageName())
                                            .buildUpon()
                                            .appendPath("conversation")
                                            .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                                            .appendQueryParameter("targetId", jsonObject.optString("virtual_id"))
                                            .appendQueryParameter("title", jsonObject.optString("virtual_nickname"))
                                            .build()
                            )
            );

            startVoiceCall(MyApplication.application, jsonObject.toString());
        }
    }

    /**
     * Inserts the recalled text from content as an incoming message in the private conversation
     * with the message's target, then calls showRecallMessage with user_id and content.
     */
    private static void enterRecallMessage(Message message, JSONObject extra) {
        if (TextUtils.equals(CommonUtils.getTopActivityName(MyApplication.application), ConversationActivity.class.getCanonicalName())) {
            // When the conversation screen is on top and the target matches
            // getOpenConversationTargetId(), the text is inserted without the original sent time.
            // Otherwise it keeps that time and is then marked RECEIVED.
            if (TextUtils.equals(message.getTargetId(), MyApplication.getOpenConversationTargetId())) {
                TextMessage textMessage = TextMessage.obtain(extra.optString("content"));
                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), message.getTargetId(), new Message.ReceivedStatus(0), textMessage, null);
            } else {
                TextMessage textMessage = TextMessage.obtain(extra.optString("content"));
                // Inserting with a past sent time uses the callback form. onSuccess then marks the
                // stored message RECEIVED by updating a bare Message that carries only the new id
                // and the status.
                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), message.getTargetId(), new Message.ReceivedStatus(0), textMessage, message.getSentTime(), new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        Message statusUpdate = new Message();
                        statusUpdate.setMessageId(message.getMessageId());
                        statusUpdate.setSentStatus(Message.SentStatus.RECEIVED);
                        RongIM.getInstance().setMessageSentStatus(statusUpdate, null);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
            }
        } else {
            TextMessage textMessage = TextMessage.obtain(extra.optString("content"));
            // Same insert-and-mark path as the inner else, used when the conversation screen is
            // not on top.
            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), message.getTargetId(), new Message.ReceivedStatus(0), textMessage, message.getSentTime(), new RongIMClient.ResultCallback<Message>() {
                @Override
                public void onSuccess(Message message) {
                    Message statusUpdate = new Message();
                    statusUpdate.setMessageId(message.getMessageId());
                    statusUpdate.setSentStatus(Message.SentStatus.RECEIVED);
                    RongIM.getInstance().setMessageSentStatus(statusUpdate, null);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }

        showRecallMessage(extra.optString("user_id"), extra.optString("content"));
    }

    /**
     * Drops the invite, logging the current activity name, if the top activity is finishing, a
     * call screen is already up, or the user is a VIP. call_type 2 is tracked as a recorded video
     * call and opens the call screen only when video_url is empty. Any other call_type opens the
     * screen directly. Example: call_type 2 with video_url set records the event and returns with
     * no screen opened.
     */
    private synchronized static void enterVideoCall(JSONObject jsonObject) {
        String activityName = CommonUtils.getTopActivityName(MyApplication.application);
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (ToastUtils.isActivityFinishing(topActivity)
                || topActivity instanceof VideoCallActivity || topActivity instanceof SingleVoiceActivity
                || UserData.isVip()) {
            Logger.e("AtQAVideo: currentActivity=" + activityName, new Object[0]);
            return;
        }

        switch (jsonObject.optInt("call_type")) {
            case 2:
                AnalyticsHelper.trackRecordedVideoCall();
                if (TextUtils.isEmpty(jsonObject.optString("video_url"))) {
                    jumpToVideoCallActivity(activityName, jsonObject, null);
                    return;
                }

                break;
            default:
                jumpToVideoCallActivity(activityName, jsonObject, null);
                break;
        }
    }

    /**
     * Entry point for each CommandMessage. Names are matched exactly, and commands with unknown
     * names or AtBaobaoPush are only logged. It returns early for empty recall data, or for
     * video_talk_delay when the top activity is finishing.
     */
    public static void handleCommandMessage(Message message, CommandMessage commandMessage) {

        String name = commandMessage.getName();

        try {
            // Every command is first appended to recode.log in the app's files folder. A logging failure
            // is printed and does not stop dispatch.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", commandMessage.getData());
            // In org.json, put with a null value removes the key, so the logged object has no
            // extra field.
            jsonObject.put("extra", null);
            jsonObject.put("type", message.getObjectName());
            String requestMessage = LogFormatter.format(1, System.currentTimeMillis(), jsonObject.toString(), 1);
            RecordManager.getInstance().writeRecord(requestMessage, true, MyApplication.application.getFilesDir().getAbsolutePath() + "/cupid/recode.log");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.equals(name, "AtQAVideo")) {
            AnalyticsHelper.trackQaVideoCommand();
            // When Agora is on and the no-VIP voice strategy switch is set, an AtQAVideo invite
            // becomes a voice invite. The sender's user_id, nickname and headimg are copied into
            // the virtual_* keys that enterAudioTalkCall reads, with fixed sex 0, age 22 and the
            // current user's city. virtual_id comes from optLong, so a missing or non-numeric
            // user_id becomes 0. Otherwise the invite goes to the video path.
            if (AgoraUtil.isOpenAgora() && FeatureSwitch.isVoiceNoVipServiceStrategy()) {
                try {
                    JSONObject jsonObject = new JSONObject(commandMessage.getData());
                    jsonObject.put("call_type", SingleVoiceInfo.Type.VOICE.getValue());

                    jsonObject.put("virtual_id", jsonObject.optLong("user_id"));
                    jsonObject.put("virtual_nickname", jsonObject.optString("nickname"));
                    jsonObject.put("virtual_sex", 0);
                    jsonObject.put("virtual_age", 22);
                    jsonObject.put("virtual_head_img", jsonObject.optString("headimg"));
                    jsonObject.put("virtual_loc_city", UserData.getInstance().getCity());
                    enterAudioTalkCall(jsonObject, message.getSenderUserId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return;
            }
            try {
                enterVideoCall(new JSONObject(commandMessage.getData()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(name, "AtBaobaoPush")) {
            // ignored
        } else if (TextUtils.equals(name, "AtMessageShake")) {
            try {
                handleShakeCommand(new JSONObject(commandMessage.getData()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(name, "audio_talk_delay")) {
            //语音通话
            if (AgoraUtil.isOpenAgora()) {
                try {
                    JSONObject jsonObject = new JSONObject(commandMessage.getData());
                    enterAudioTalkCall(jsonObject, message.getSenderUserId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals(name, "AtRecallMessage")) {   //消息撤回
            // Empty data is logged and dropped; data that CommonUtils.isJson rejects is dropped
            // without a log.
            if(TextUtils.isEmpty(commandMessage.getData())){
                Logger.e("AtRecallMessage: isEmpty", new Object[0]);
                return;
            }
            if(CommonUtils.isJson(commandMessage.getData())){
                try {
                    JSONObject extra = new JSONObject(commandMessage.getData());
                    enterRecallMessage(message,extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if(TextUtils.equals(name, "PushUserCashCoupon")){
            try {
                handleCouponCommand(new JSONObject(commandMessage.getData()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(TextUtils.equals(name, "video_talk_delay")){
            try {
                // The data is parsed before the activity check, so unparsable data is printed and
                // dropped even when the top activity is fine. A live room is entered only when
                // Agora is on and the user id from HostCommUtils equals this app's user id. Anchor
                // fields are renamed (anchorId to user_id, miniAvatar to head_url, ryId to rc_id,
                // strategyId to policyId), and isServer is fixed at 1.
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                JSONObject jsonObject = new JSONObject(commandMessage.getData());

                if (ToastUtils.isActivityFinishing(topActivity)) {
                    return;
                }

                if(CommonUtils.isJson(commandMessage.getData())){
                    boolean isOpenAgora = AgoraUtil.isOpenAgora();

                    // The app user id is turned into text with + "" so that it compares with the
                    // string id from HostCommUtils.
                    if(isOpenAgora && HostCommUtils.getInstance().getmUserMode() != null
                            && HostCommUtils.getInstance().getmUserMode().getId().equals(MyApplication.user.getUserId() + "")){
                        JSONObject jsonObjectP = new JSONObject();
                        jsonObjectP.put("user_id",jsonObject.optString("anchorId"));
                        jsonObjectP.put("nickname",jsonObject.optString("nickname"));
                        jsonObjectP.put("head_url",jsonObject.optString("miniAvatar"));
                        jsonObjectP.put("rc_id",jsonObject.optString("ryId"));
                        jsonObjectP.put("isServer","1");
                        jsonObjectP.put("policyId",jsonObject.optString("strategyId"));
                        LiveManager.getInstance().enterLiveRoom(MyApplication.application,jsonObject.optString("liveId"),jsonObjectP);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    private synchronized static void handleShakeCommand(JSONObject jsonObject) {
        String activityName = CommonUtils.getTopActivityName(MyApplication.application);
        if (ActivityStack.getInstance().getActivityCount() > 0) {
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            callingDeviceProperties(topActivity, true);
            if (!TextUtils.equals(activityName, ConversationActivity.class.getCanonicalName())) {
                RongIM.getInstance().startPrivateChat(topActivity, jsonObject.optString("user_id"), jsonObject.optString("nickname"));
            }
        } else {
            callingDeviceProperties(MyApplication.application, true);
            if (!TextUtils.equals(activityName, ConversationActivity.class.getCanonicalName())) {
                MyApplication.application.startActivity(
                        new Intent()
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .setData(Uri.parse("rong://" + MyApplication.application.getPackageName())
                                                .buildUpon()
                                                .appendPath("conversation")
                                                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                                                .appendQueryParameter("targetId", jsonObject.optString("user_id"))
                                                .appendQueryParameter("title", jsonObject.optString("nickname"))
                                                .build()
                                )
                );
            }
        }
    }
    public static void handleCouponCommand(JSONObject jsonObject){
    }
    public static void showRecallMessage(String subTitle, String content) {
    }

    /**
     * Copies the invite fields into intent extras, with localVideoPath from svgaPath (each call in
     * this class passes null). It then opens the private chat and starts VideoCallActivity. From
     * an activity both start normally; from the application context both intents need
     * FLAG_ACTIVITY_NEW_TASK. callingDeviceProperties is called here without vibration.
     */
    private static void jumpToVideoCallActivity(String currentActivityName, JSONObject jsonObject, String svgaPath) {
        Intent intent = new Intent();
        intent.putExtra("head_img_url", jsonObject.optString("headimg"));
        intent.putExtra("nick_name", jsonObject.optString("nickname"));
        intent.putExtra("user_id", jsonObject.optString("user_id"));
        intent.putExtra("call_time", jsonObject.optInt("call_time"));
        intent.putExtra("call_type", jsonObject.optInt("call_type"));
        intent.putExtra("video_url", jsonObject.optString("video_url"));
        intent.putExtra("localVideoPath", svgaPath);

        if (ActivityStack.getInstance().getActivityCount() > 0) {
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            callingDeviceProperties(topActivity, false);
            RongIM.getInstance().startPrivateChat(topActivity, jsonObject.optString("user_id"), jsonObject.optString("nickname"));
            intent.setClass(topActivity, VideoCallActivity.class);
            topActivity.startActivity(intent);

        } else {
            callingDeviceProperties(MyApplication.application, false);
            MyApplication.application.startActivity(
                    new Intent()
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setData(Uri.parse("rong://" + MyApplication.application.getPackageName())
                                            .buildUpon()
                                            .appendPath("conversation")
                                            .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                                            .appendQueryParameter("targetId", jsonObject.optString("user_id"))
                                            .appendQueryParameter("title", jsonObject.optString("nickname"))
                                            .build()
                            )
            );

            intent.setClass(MyApplication.application, VideoCallActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.application.startActivity(intent);
        }
    }

    /**
     * Parses the invite JSON into CallUserInfo with Gson and starts SingleVoiceActivity as an
     * incoming CALL_IN call. The JSON it gets from enterAudioTalkCall already has call_type set to
     * the voice value.
     */
    private static void startVoiceCall(Context context, String data) {
        Logger.d((Object) ("收到策略语音通话:" + data));
        Gson gson = new Gson();
        CallUserInfo callUserInfo = gson.fromJson(data, CallUserInfo.class);

        SingleVoiceInfo singleVoiceInfo = new SingleVoiceInfo();
        singleVoiceInfo.setDirection(SingleVoiceInfo.Direction.CALL_IN.getValue());
        singleVoiceInfo.setTalkType(callUserInfo.getCallType());

        SingleVoiceActivity.start(context, singleVoiceInfo, callUserInfo,1);
    }
}
