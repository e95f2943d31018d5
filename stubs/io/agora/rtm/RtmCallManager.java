// Stand-in for Agora RTM's RtmCallManager (not served here): call invitations between accounts,
// sent through the backend stand-in's RTM relay (/stub/rtm/send) and delivered by RtmClient's polling.
package io.agora.rtm;

import java.util.HashMap;
import java.util.Map;

public class RtmCallManager {
    private final RtmClient client;
    RtmCallEventListener listener;
    /** Invitations in flight by channel, so that the relay's events find their objects. */
    final Map<String, LocalInvitation> local = new HashMap<>();
    final Map<String, RemoteInvitation> remote = new HashMap<>();

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        local.put(invitation.getChannelId(), invitation);
        client.send("invite", invitation.calleeId, invitation.getChannelId(), invitation.getContent(), callback, null);
    }

    public void cancelLocalInvitation(final LocalInvitation invitation, ResultCallback<Void> callback) {
        client.send("cancel", invitation.calleeId, invitation.getChannelId(), null, callback, () -> {
            local.remove(invitation.getChannelId());
            if (listener != null) listener.onLocalInvitationCanceled(invitation);
        });
    }

    public void acceptRemoteInvitation(final RemoteInvitation invitation, ResultCallback<Void> callback) {
        client.send("accept", invitation.getCallerId(), invitation.getChannelId(), invitation.getResponse(), callback, () -> {
            remote.remove(invitation.getChannelId());
            if (listener != null) listener.onRemoteInvitationAccepted(invitation);
        });
    }

    public void refuseRemoteInvitation(final RemoteInvitation invitation, ResultCallback<Void> callback) {
        client.send("refuse", invitation.getCallerId(), invitation.getChannelId(), invitation.getResponse(), callback, () -> {
            remote.remove(invitation.getChannelId());
            if (listener != null) listener.onRemoteInvitationRefused(invitation);
        });
    }

    /** One relay event addressed to this account's calls (see RtmClient.dispatch). */
    void dispatch(String kind, String from, String channel, String body, int code) {
        if (listener == null) return;
        if ("invite".equals(kind)) {
            RemoteInvitation invitation = new RemoteInvitation(from, channel, body);
            remote.put(channel, invitation);
            listener.onRemoteInvitationReceived(invitation);
        } else if ("canceled".equals(kind)) {
            RemoteInvitation invitation = remote.remove(channel);
            if (invitation != null) listener.onRemoteInvitationCanceled(invitation);
        } else {
            LocalInvitation invitation = local.get(channel);
            if (invitation == null) return;
            if ("received".equals(kind)) {
                listener.onLocalInvitationReceivedByPeer(invitation);
            } else if ("accepted".equals(kind)) {
                local.remove(channel);
                listener.onLocalInvitationAccepted(invitation, body);
            } else if ("refused".equals(kind)) {
                local.remove(channel);
                listener.onLocalInvitationRefused(invitation, body);
            } else if ("failure".equals(kind)) {
                local.remove(channel);
                listener.onLocalInvitationFailure(invitation, code);
            }
        }
    }
}
