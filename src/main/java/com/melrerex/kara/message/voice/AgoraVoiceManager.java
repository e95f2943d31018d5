/*
 * Wraps one RTC voice engine per instance: initVoiceCall creates the engine and forwards its
 * events to a VoiceCallback, and joinChannel, the speaker and mute setters and leaveChannelRtc act
 * on it afterwards. Each newInstance gives a separate manager, and initVoiceCall must run first
 * because the other methods skip their work while the engine is null. Joining builds a channel key
 * locally from the current time in seconds, a random salt and the user id.
 */
package com.melrerex.kara.message.voice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.melrerex.kara.app.UserData;
import com.melrerex.kara.message.voice.dynamickeyutil.DynamicKey4;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.Random;

public class AgoraVoiceManager {
    /**
     * Set true when a channel join succeeds.
     */
    private boolean mAudioHangUpFlag;
    private RtcEngine mRtcEngine;

    public static AgoraVoiceManager newInstance() {
        return new AgoraVoiceManager();
    }

    public void destroy() {
        // A static SDK call, not one on mRtcEngine, so it tears down the SDK engine whichever
        // manager instance calls it.
        RtcEngine.destroy();
    }


    //初始化 rtc Engine 并获取RtcEngine对象
    public AgoraVoiceManager initVoiceCall(Context context, @NonNull final VoiceCallback callback) {
        // The method returns this even when creation throws, leaving mRtcEngine null so the later
        // calls do nothing.
        try {

            mRtcEngine = RtcEngine.create(context, "YOUR_AGORA_APP_ID", new IRtcEngineEventHandler() {
                @Override
                public void onError(int err) {
                    callback.onError(err);
                }

                @Override
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    mAudioHangUpFlag = true;
                    // The local audio stream is unmuted on every successful join, whatever setMute
                    // set before.
                    mRtcEngine.muteLocalAudioStream(false);
                    callback.onJoinChannelSuccess(channel);

                }

                @Override
                public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                    callback.onRejoinedSuccess(channel);
                }

                @Override
                public void onConnectionLost() {
                    // The channel is left before the callback is told, so the callback sees the
                    // engine already out of the channel.
                    mRtcEngine.leaveChannel();
                    callback.onConnectLost();
                }

                @Override
                public void onUserOffline(final int uid, int reason) {
                    // Only the reason reaches the callback; the uid is dropped.
                    callback.onUserOffline(reason);
                }

                @Override
                public void onConnectionInterrupted() {
                    callback.onConnectionInterrupted();
                }

                @Override
                public void onLeaveChannel(RtcStats stats) {
                    // Reports the call's total duration from the leave statistics.
                    callback.onLeaveChannel(stats.totalDuration);
                }

                @Override
                public void onRtcStats(RtcStats stats) {
                    // Periodic statistics are passed on as a heartbeat carrying the user count.
                    callback.onHeartBeating(stats.users);
                }

                @Override
                public void onUserJoined(int uid, int elapsed) {
                    callback.onUserJoined();
                }

            });
            mRtcEngine.setChannelProfile(0);
            //默认听筒模式
            mRtcEngine.setDefaultAudioRoutetoSpeakerphone(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public void joinChannel(String channelName) {
        if (TextUtils.isEmpty(channelName)) {
            return;
        }
        // Seconds since the epoch as an int, the form the key generator takes.
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        int salt = new Random().nextInt();
        long userID = UserData.getInstance().getUserId();
        String channelKey = "";
        try {
            channelKey = DynamicKey4.generateMediaChannelKey("YOUR_AGORA_APP_ID", "YOUR_AGORA_APP_CERTIFICATE", channelName, timestamp, salt, userID, 0);
        } catch (Exception ex) {
            // If key generation throws, the key stays empty and the join below is skipped.
            ex.printStackTrace();
        }

        if (!TextUtils.isEmpty(channelKey) && mRtcEngine != null) {
            // The uid is the long user id cast to int, so only its low 32 bits are used; an empty
            // string is passed as the optional info.
            mRtcEngine.joinChannel(channelKey, channelName, "", (int) userID);
        }
    }


    public void leaveChannelRtc() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    /**
     * 设置是否免提
     */
    public void setHandsFree(boolean isHandsFree) {
        // Does nothing before initVoiceCall has created the engine, and the same holds for
        // setMute.
        if (mRtcEngine != null) {
            mRtcEngine.setEnableSpeakerphone(isHandsFree);
        }
    }


    /**
     * 设置是否静音
     */
    public void setMute(boolean isMute) {
        if (mRtcEngine != null) {
            mRtcEngine.muteLocalAudioStream(isMute);
        }
    }


}
