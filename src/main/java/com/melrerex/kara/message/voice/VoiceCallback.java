package com.melrerex.kara.message.voice;

/**
 * Events a voice-channel session reports: join, peer arrival and departure, leaving with total
 * duration, connection loss, heartbeats, errors and rejoin.
 */
public interface VoiceCallback {
    void onJoinChannelSuccess(String channelID);
    void onUserJoined();
    void onUserOffline(int reason);
    void onLeaveChannel(int totalDuration);
    void onConnectLost();
    void onConnectionInterrupted();
    void onHeartBeating(int heartNumber);
    void onError(int err);
    void onRejoinedSuccess(String channelId);
}
