/*
 * Relays signaling events to one registered listener: most on* methods take the event's arguments
 * and pass them unchanged to the matching OnSignalListener method when a listener is set, and
 * otherwise drop the event. One shared instance is reached through getInstance, which creates it
 * on the first call. The listener is set through setOnSignalListener and is the only state the
 * forwarding methods read. Nothing is queued, so events that arrive before a listener is set, or
 * after it is set to null, are lost.
 */
package com.melrerex.kara.message.voice;

public class SignalEngineManager {
    /**
     * The shared instance that getInstance creates and returns. It is public, so code outside the
     * class can also read or assign it directly.
     */
    public static  SignalEngineManager mSignalEngineManager;
    /**
     * The one listener that receives forwarded events, where null means events are discarded.
     * Setting a new listener replaces the old one, so only the latest registrant is notified.
     */
    private OnSignalListener mOnSignalListener;
    private static final String TAG = SignalEngineManager.class.getSimpleName();

    /**
     * Private, so instances come only from getInstance.
     */
    private SignalEngineManager() {

    }

    /**
     * Creates the instance on the first call and returns that same object on later calls. The
     * outer null check skips locking once the instance exists. The inner check runs while holding
     * the class lock, so two threads that both saw null do not each create an instance.
     */
    public static SignalEngineManager getInstance() {
        if (mSignalEngineManager == null) {
            synchronized (SignalEngineManager.class) {
                if (mSignalEngineManager == null) {
                    mSignalEngineManager = new SignalEngineManager();
                }
            }
        }

        return mSignalEngineManager;
    }


    public void onChannelAttrUpdated(String channelID, String name, String value, String action) {
    }

    /**
     * Passes the channel and error code through as they are. Like the other forwarding methods, it
     * checks the listener for null first, so a call before registration does nothing instead of
     * throwing.
     */
    public void onChannelJoinFailed(String channelID, int ecode) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onChannelJoinFailed(channelID, ecode);
        }
    }

    public void onChannelJoined(String channelID) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onChannelJoined(channelID);
        }
    }

    public void onChannelLeaved(String channelID, int ecode) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onChannelLeaved(channelID, ecode);
        }
    }

    /**
     * Passes num through whatever ecode is, because this class does not interpret error codes; the
     * listener has to decide whether num is meaningful.
     */
    public void onChannelQueryUserNumResult(String channelID, int ecode, int num) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onChannelQueryUserNumResult(channelID, ecode, num);
        }
    }

    /**
     * Carries only the account and uid, with no channel ID, because that is all the event
     * supplies.
     */
    public void onChannelUserJoined(String account, int uid) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onChannelUserJoined(account, uid);
        }
    }

    public void onChannelUserLeaved(String account, int uid) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onChannelUserLeaved(account, uid);
        }
    }

    public void onChannelUserList(String[] accounts, int[] uids) {
    }

    /**
     * The invite methods from here through onInviteRefusedByPeer pass channelID, account and uid
     * in the order the listener declares them, plus extra or ecode where the event has them.
     */
    public void onInviteAcceptedByPeer(String channelID, String account, int uid, String extra) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onInviteAcceptedByPeer(channelID, account, uid, extra);
        }
    }

    public void onInviteEndByMyself(String channelID, String account, int uid) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onInviteEndByMyself(channelID, account, uid);
        }
    }

    public void onInviteEndByPeer(String channelID, String account, int uid, String extra) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onInviteEndByPeer(channelID, account, uid, extra);
        }
    }

    public void onInviteFailed(String channelID, String account, int uid, int ecode, String extra) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onInviteFailed(channelID, account, uid, ecode, extra);
        }
    }

    /**
     * Passes all six arguments in the same order; msgType, msgName and msgData are passed through
     * without being parsed.
     */
    public void onInviteMsg(String channelID, String account, int uid, String msgType, String msgName, String msgData) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onInviteMsg(channelID, account, uid, msgType, msgName, msgData);
        }
    }

    public void onInviteReceivedByPeer(String channelID, String account, int uid) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onInviteReceivedByPeer(channelID, account, uid);
        }
    }

    public void onInviteReceived(String channelID, String account, int uid, String extra) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onInviteReceived(channelID, account, uid, extra);
        }
    }

    public void onInviteRefusedByPeer(String channelID, String account, int uid, String extra) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onInviteRefusedByPeer(channelID, account, uid, extra);
        }
    }

    public void onLoginFailed(int ecode) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onLoginFailed(ecode);
        }
    }

    /**
     * Passes uid and fd to the listener exactly as received.
     */
    public void onLoginSuccess(int uid, int fd) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onLoginSuccess(uid, fd);
        }
    }

    public void onLogout(int ecode) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onLogout(ecode);
        }
    }

    public void onMessageAppReceived(String msg) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onMessageAppReceived(msg);
        }
    }

    public void onMessageChannelReceive(String channelID, String account, int uid, String msg) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onMessageChannelReceive(channelID, account, uid, msg);
        }
    }

    public void onMessageInstantReceive(String account, int uid, String msg) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onMessageInstantReceive(account, uid, msg);
        }
    }

    public void onMessageSendError(String messageID, int ecode) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onMessageSendError(messageID, ecode);
        }
    }

    public void onMessageSendSuccess(String messageID) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onMessageSendSuccess(messageID);
        }
    }

    public void onQueryUserStatusResult(String account, String status) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onQueryUserStatusResult(account, status);
        }
    }

    /**
     * Passes the fd of the restored connection through to the listener.
     */
    public void onReconnected(int fd) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onReconnected(fd);
        }
    }

    /**
     * Passes the retry count through unchanged.
     */
    public void onReconnecting(int nretry) {
        if (mOnSignalListener != null) {
            mOnSignalListener.onReconnecting(nretry);
        }
    }


    /**
     * The contract a listener implements. It has one method for each forwarding method above, with
     * the same argument order, and no methods for channel attribute updates or user lists.
     */
    public interface OnSignalListener {
        void onChannelJoined(String channel);
        void onChannelJoinFailed(String channel, int ecode);
        void onChannelLeaved(String channel, int ecode);
        void onChannelQueryUserNumResult(String channel, int ecode, int num);
        void onChannelUserJoined(String account, int uid);
        void onChannelUserLeaved(String account, int uid);

        void onInviteEndByMyself(String channelId, String account,int uid);
        void onInviteAcceptedByPeer(String channelId, String account,int uid,String  extra);
        void onInviteRefusedByPeer(String channelId, String account,int uid,String  extra);
        void onInviteFailed(String channelId, String account,int uid,int ecode,String  extra);
        void onInviteEndByPeer(String channelId, String account,int uid,String  extra);
        void onInviteMsg(String channelId, String account,int uid,String  msgType,String  msgName,String  msgData);
        void onInviteReceivedByPeer(String channelId, String account,int uid);
        void onInviteReceived(String channelId, String account,int uid,String  extra);

        void onLoginSuccess(int uid, int fd);
        void onLoginFailed(int ecode);
        void onLogout(int ecode);

        void onMessageAppReceived(String msg);
        void onMessageChannelReceive(String channelID, String account, int uid, String msg);
        void onMessageInstantReceive(String account, int uid, String msg);

        void onMessageSendError(String messageId, int ecode);
        void onMessageSendSuccess(String messageID);
        void onQueryUserStatusResult(String name, String status);

        void onReconnected(int fd);
        void onReconnecting(int nretry);
    }

    /**
     * Replaces the current listener, and null stops all forwarding. It returns this so the call
     * can be chained, as in getInstance().setOnSignalListener(l).
     */
    public SignalEngineManager setOnSignalListener(OnSignalListener listener) {
        mOnSignalListener = listener;
        return this;
    }
}
