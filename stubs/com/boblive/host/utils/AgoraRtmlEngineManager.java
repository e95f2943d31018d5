// Stand-in for the live plugin host's AgoraRtmlEngineManager (com.boblive, not to be had here): the
// relay of Agora RTM events from the app's RTM client to whoever handles calls. It hands each event
// to the registered call listener (the app's voice-call screen registers one while it is open).
package com.boblive.host.utils;

public class AgoraRtmlEngineManager {
    /** The events a call handler may take; all empty by default. */
    public interface CallListener {
        default void onMessageReceived(String peerId, int type, String text) {
        }

        default void onLocalInvitationReceivedByPeer(String channelId) {
        }

        default void onLocalInvitationAccepted(String channelId) {
        }

        default void onLocalInvitationRefused(String channelId, String response) {
        }

        default void onLocalInvitationCanceled() {
        }

        default void onLocalInvitationFailure(String channelId, int errorCode) {
        }

        default void onRemoteInvitationReceived() {
        }

        default void onRemoteInvitationRefused() {
        }

        default void onRemoteInvitationCanceled(String channelId) {
        }
    }

    private static final CallListener NONE = new CallListener() {
    };
    private static final AgoraRtmlEngineManager INSTANCE = new AgoraRtmlEngineManager();
    private CallListener listener = NONE;

    public static AgoraRtmlEngineManager getInstance() {
        return INSTANCE;
    }

    public void setCallListener(CallListener listener) {
        this.listener = listener == null ? NONE : listener;
    }

    public void onMessageReceived(String peerId, int type, String text) {
        listener.onMessageReceived(peerId, type, text);
    }

    public void onLocalInvitationReceivedByPeer(String channelId) {
        listener.onLocalInvitationReceivedByPeer(channelId);
    }

    public void onLocalInvitationAccepted(String channelId) {
        listener.onLocalInvitationAccepted(channelId);
    }

    public void onLocalInvitationRefused(String channelId, String response) {
        listener.onLocalInvitationRefused(channelId, response);
    }

    public void onLocalInvitationCanceled() {
        listener.onLocalInvitationCanceled();
    }

    public void onLocalInvitationFailure(String channelId, int errorCode) {
        listener.onLocalInvitationFailure(channelId, errorCode);
    }

    public void onRemoteInvitationReceived() {
        listener.onRemoteInvitationReceived();
    }

    public void onRemoteInvitationRefused() {
        listener.onRemoteInvitationRefused();
    }

    public void onRemoteInvitationCanceled(String channelId) {
        listener.onRemoteInvitationCanceled(channelId);
    }
}
