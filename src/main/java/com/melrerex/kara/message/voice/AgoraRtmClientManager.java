/*
 * Keeps one process-wide RTM client for signalling: it creates the client, logs in and renews
 * tokens, exchanges peer text messages and drives call invitations. initRtmClient must run first,
 * because it builds the client and, only when that succeeds, the call manager that the invitation
 * methods use. Each incoming peer message goes both to the message dispatcher as an IM message and
 * to AgoraRtmlEngineManager, and call events are forwarded to that manager as well. Connection
 * state and token expiry are written by SDK callbacks and read through the getters, so callers see
 * the last reported values rather than a live query.
 */
package com.melrerex.kara.message.voice;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.util.Log;

import com.boblive.baselive.message.MessageDispatcher;
import com.boblive.host.utils.AgoraRtmlEngineManager;
import com.boblive.host.utils.HostCommUtils;
import com.google.gson.Gson;
import com.melrerex.kara.app.MyApplication;
import com.melrerex.kara.util.ToastUtils;
import com.melrerex.kara.util.ActivityStack;
import com.melrerex.kara.live.LiveManager;
import com.melrerex.kara.model.CallUserInfo;
import com.melrerex.kara.ui.voice.SingleVoiceActivity;

import com.orhanobut.logger.Logger;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;
import io.rong.imlib.model.Message;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AgoraRtmClientManager {
    private static final String TAG = "AgoraRtmClientManager";

    /**
     * Null until initRtmClient succeeds; renewToken, queryPeersOnlineStatus and sendMessageToPeer
     * use it directly, so they expect initRtmClient to have run.
     */
    private RtmClient rtmClient;
    private RtmCallManager rtmCallManager;
    /**
     * The outgoing invitation built by createLocalInvitation; send and cancel act on whatever this
     * holds, so each new create replaces the call they target.
     */
    private LocalInvitation localInvitation;
    /**
     * Stored only when an incoming invitation is taken up for handling, not when it is refused as
     * busy, so after a busy refusal it still holds the earlier invitation.
     */
    private RemoteInvitation mRemoteInvitation;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile AgoraRtmClientManager INSTANCE;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static AgoraRtmClientManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AgoraRtmClientManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AgoraRtmClientManager();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Set by onTokenExpired and cleared by a successful login or renewToken; nothing here renews
     * on its own, so callers read this flag to decide.
     */
    private boolean isTokenExpired = false;
    /**
     * Starts as disconnected (1) and is overwritten by every onConnectionStateChanged, so
     * AgoraUtil.isOnline stays false until the SDK reports the connected state.
     */
    private int rtmConnectionState = RtmConnectionState.CONNECTION_STATE_DISCONNECTED;
    /**
     * Counts login failures that carry error code 5, stopping at 5.
     */
    private int mGetRtmTokenCount = 0;

    /**
     * A second call returns at once, so the client, listener, call manager and log file are set up
     * only once.
     */
    public void initRtmClient(Context context) {
        if (rtmClient != null) {
            return;
        }
        try {
            rtmClient = RtmClient.createInstance(context, "YOUR_AGORA_APP_ID", new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    // Stored as the raw SDK state value, which callers compare against the
                    // RtmConnectionState constants.
                    setRtmConnectionState(state);
                    Log.i(TAG, " onConnectionStateChanged  state= " + state + " reason == " + reason);
                }

                @Override
                public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
                    try {
                        // The text must be a JSON object with a string "type"; that type becomes
                        // the IM object name and the whole text the extra, so dispatcher handlers
                        // read the payload from extra.
                        JSONObject object = new JSONObject(rtmMessage.getText());
                        String type = object.getString("type");
                        Message message = new Message();
                        message.setObjectName(type);
                        message.setExtra(rtmMessage.getText());
                        MessageDispatcher.getInstance().dispatchMessage(message, -110);
                    } catch (JSONException e) {
                        // A text that is not JSON or lacks "type" is only logged and skips the
                        // dispatch, but it still reaches the engine manager below.
                        e.printStackTrace();
                    }
                    // Runs for every message, parsed or not, with 0 as the second argument.
                    AgoraRtmlEngineManager.getInstance().onMessageReceived(peerId, 0, rtmMessage.getText());
                    Log.i(TAG, " onMessageReceived  === " + rtmMessage.getText());
                }

                @Override
                public void onTokenExpired() {
                    // Only flags expiry; the caller must obtain a new token and pass it to
                    // renewToken.
                    setTokenExpired(true);
                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

                }
            });
        } catch (Exception e) {
            // If creation throws, the method returns, so rtmClient stays null and a later call can
            // try again.
            e.printStackTrace();
            return;
        }

        // Must follow creation, since initRtmCallManager does nothing while rtmClient is null.
        initRtmCallManager();
        // The SDK log is written to agoraRtmLog.txt at the root of external storage.
        rtmClient.setLogFile(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "agoraRtmLog.txt");
    }

    /**
     * rtm 登录
     *
     * @param rtmToken
     */
    public void loginRtmClient(String rtmToken, String agora_id) {
        Log.i(TAG, "登录Rtm  agora_id = " + agora_id);
        // With no client the call does nothing; otherwise login is asynchronous and its result
        // arrives in the callback.
        if (rtmClient != null) {
            try {
                rtmClient.login(rtmToken, agora_id, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // A successful login means the current token is valid, so the expiry flag
                        // is cleared.
                        setTokenExpired(false);
                        Logger.i("RTM rtmCliet登录成功");
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        // Example: the first five failures with code 5 raise the count from 0 to
                        // 5; any later ones leave it at 5.
                        if (errorInfo.getErrorCode() == 5) {
                            if (mGetRtmTokenCount < 5) {
                                mGetRtmTokenCount++;
                            }
                        }
                        Logger.e("RTM rtmCliet登录失败 errorInfo ： " + errorInfo.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 更新RTM token
     *
     * @param token
     */
    public void renewToken(String token) {
        Log.i(TAG, "更新token");
        // Asynchronous; only success clears the expiry flag, while a failure leaves it set and is
        // only logged.
        rtmClient.renewToken(token, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                setTokenExpired(false);
                Logger.i("RTM 更新TOKEN 成功");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Logger.i("RTM 更新TOKEN 失败 errorInfo ： " + errorInfo.toString());
            }
        });

    }

    /**
     * 退出登录
     */
    public void logout() {
        // Does nothing when the client was never created; the connection state field is updated by
        // the state callback, not here.
        if (rtmClient != null) {
            rtmClient.logout(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Logger.i("RTM rtmClient退出登录成功");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Logger.i("RTM rtmClient退出登录失败 errorInfo ： " + errorInfo.toString());
                }
            });
        }
    }


    /**
     * 初始化 rtm_callManager
     */

    public void initRtmCallManager() {
        if (rtmClient != null) {
            rtmCallManager = rtmClient.getRtmCallManager();
            // Registers the shared rtmCallEventListener so every invitation event from the SDK
            // reaches the handlers below.
            rtmCallManager.setEventListener(rtmCallEventListener);
        }
    }


    /**
     * 创建本地AgoraInvitation
     *
     * @param calleeId  被叫ID
     * @param channelID 房间号
     * @param extra     扩展消息
     */
    public void createLocalInvitation(String calleeId, String channelID, String extra) {
        // Builds the invitation but does not send it; sendLocalInvitation must follow, and the
        // channel id set here is what the callbacks later pass to AgoraRtmlEngineManager.
        localInvitation = rtmCallManager.createLocalInvitation(calleeId);
        localInvitation.setChannelId(channelID);
        localInvitation.setContent(extra);
    }

    /**
     * 发送呼叫邀请
     */
    public void sendLocalInvitation() {
        // This callback only reports whether sending worked; whether the callee accepts or refuses
        // arrives later through rtmCallEventListener.
        rtmCallManager.sendLocalInvitation(localInvitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i(TAG, "sendLocalInvitation  呼叫邀请成功");

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e(TAG, "sendLocalInvitation  呼叫邀请失败");
            }
        });

    }

    /**
     * 主叫方取消呼叫
     */
    public void cancelLocalInvitation() {
        // Cancels the stored invitation, so it should be the one that was sent.
        rtmCallManager.cancelLocalInvitation(localInvitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i(TAG, "RTM SUCCESS 主叫方取消呼叫");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e(TAG, "RTM ERROR 主叫方取消呼叫  errorInfo： " + errorInfo.toString());
            }
        });
    }

    /**
     * 被叫方接受呼叫邀请
     *
     * @param remoteInvitation 对方的呼叫邀请
     */
    public void acceptRemoteInvitation(RemoteInvitation remoteInvitation) {
        // Takes the invitation as an argument; getRemoteInvitation supplies the one stored when it
        // arrived.
        rtmCallManager.acceptRemoteInvitation(remoteInvitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i(TAG, "RTM SUCCESS 接受主叫邀请");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e(TAG, "RTM ERROR 接受主叫邀请 :" + errorInfo.toString());
            }
        });
    }

    /**
     * 被叫方拒绝对方呼叫邀请
     *
     * @param remoteInvitation 对方呼叫邀请
     */
    public void refuseRemoteInvitation(RemoteInvitation remoteInvitation) {
        rtmCallManager.refuseRemoteInvitation(remoteInvitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i(TAG, "RTM SUCCESS 被叫拒绝一个呼叫邀请");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e(TAG, "RTM ERROR 被叫拒绝一个呼叫邀请 errorInfo ：" + errorInfo.toString());
            }
        });
    }

    /**
     * 查询指定用户的在线状态
     *
     * @param peerId   要查询的用户账号
     * @param callback 查询结果回调
     */
    public void queryPeersOnlineStatus(String peerId, final ResultCallback<Map<String, Boolean>> callback) {
        // The SDK queries a set of ids, so the single id is wrapped in a one-element set.
        Set<String> peerIds = new HashSet<>();
        peerIds.add(peerId);
        rtmClient.queryPeersOnlineStatus(peerIds, new ResultCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(Map<String, Boolean> statusMap) {
                // The caller is told before the result is logged.
                callback.onSuccess(statusMap);
                Log.i(TAG, "RTM 查询用户在线状态" + statusMap.toString());
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                callback.onFailure(errorInfo);
                Log.e("RTM 查询用户在线状态", errorInfo.toString());
            }
        });
    }

    /**
     * 向指定用户发送点对点消息或点对点的离线消息
     *
     * @param peerId 发送消息对方的账号
     * @param json  发送的消息
     */

    public void sendMessageToPeer(String peerId, String json) {
        // The JSON string travels as plain text; a receiver running this code parses it again in
        // onMessageReceived and needs its "type" field to dispatch it.
        RtmMessage rtmMessage = rtmClient.createMessage();
        rtmMessage.setText(json);
        // Default options are used unchanged.
        SendMessageOptions sendMessageOptions = new SendMessageOptions();
        rtmClient.sendMessageToPeer(peerId, rtmMessage, sendMessageOptions, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logger.i("RTM SUCCESS 向指定用户发送点对点消息或点对点的离线消息");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Logger.e("RTM onFailure 向指定用户发送点对点消息或点对点的离线消息");
            }
        });
    }

    /**
     * An instance field initialised at construction, so it exists before initRtmCallManager
     * registers it; outgoing events pass the invitation's channel id on, and incoming ones are
     * routed in onRemoteInvitationReceived.
     */
    private RtmCallEventListener rtmCallEventListener = new RtmCallEventListener() {
        @Override
        public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
            Log.i(TAG, "onLocalInvitationReceivedByPeer");
            AgoraRtmlEngineManager.getInstance().onLocalInvitationReceivedByPeer(localInvitation.getChannelId());

        }

        @Override
        public void onLocalInvitationAccepted(LocalInvitation localInvitation, String s) {
            AgoraRtmlEngineManager.getInstance().onLocalInvitationAccepted(localInvitation.getChannelId());

            Log.i(TAG, "onLocalInvitationAccepted  response == " + s);
        }

        @Override
        public void onLocalInvitationRefused(LocalInvitation localInvitation, String s) {
            Log.i(TAG, "onLocalInvitationAccepted  response == " + s);
            // The response string from the callee goes along with the channel id, so a busy
            // refusal's {"isBusy":"1"} reaches the engine manager.
            AgoraRtmlEngineManager.getInstance().onLocalInvitationRefused(localInvitation.getChannelId(), s);
        }

        @Override
        public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
            // Unlike the other outgoing events, no channel id is passed here.
            AgoraRtmlEngineManager.getInstance().onLocalInvitationCanceled();

            Log.i(TAG, "onLocalInvitationCanceled");
        }

        @Override
        public void onLocalInvitationFailure(LocalInvitation localInvitation, int errorCode) {
            Log.i(TAG, "onLocalInvitationAccepted  errorCode == " + errorCode);
            AgoraRtmlEngineManager.getInstance().onLocalInvitationFailure(localInvitation.getChannelId(), errorCode);
            Log.i(TAG, "onLocalInvitationFailure");
        }

        @Override
        public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
            Log.i(TAG, "收到一个呼叫邀请  channelId :" + remoteInvitation.getChannelId()
                    + "  callerId : " + remoteInvitation.getCallerId() + "  getContent :" + remoteInvitation.getContent());
            Logger.i("onInviteReceived" + " : channelID=" + remoteInvitation.getChannelId()
                    + ",account=" + remoteInvitation.getCallerId() + ",extra=" + remoteInvitation.getContent());
            try {
                JSONObject jsonObject = null;
                //判断有没有打开页面，没有打开就是在外面，可能是后台运行的
                Activity activity = ActivityStack.getInstance().getTopActivity();
                ContextWrapper context = activity;
                // A busy user, or one already on SingleVoiceActivity, gets an automatic refusal
                // with the response {"isBusy":"1"}; the early return also skips the engine-manager
                // notification at the end.
                if (ToastUtils.isBusy(activity) || context instanceof SingleVoiceActivity) {
                    JSONObject object = new JSONObject();
                    object.put("isBusy", "1");

                    remoteInvitation.setResponse(object.toString());
                    refuseRemoteInvitation(remoteInvitation);
                    return;
                } else {
                    // Kept only for invitations being handled, for a later accept or refuse.
                    mRemoteInvitation = remoteInvitation;
                    if (null == context) {
                        // Falls back to the application context so the call screen or live handler
                        // can still start with no activity in front.
                        context = MyApplication.application;
                    }
                    try {
                        jsonObject = new JSONObject(remoteInvitation.getContent());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Content without an "isPlugin" key is read as CallUserInfo and opens the
                    // one-to-one voice screen as an incoming call; content with that key goes to
                    // LiveManager instead.
                    if (!jsonObject.has("isPlugin")) {
                        Logger.i("add: onInviteReceived" + "  extra:" + remoteInvitation.getContent());
                        CallUserInfo callUserInfo = new Gson().fromJson(remoteInvitation.getContent(), CallUserInfo.class);
                        SingleVoiceInfo info = new SingleVoiceInfo();
                        info.setTalkType(callUserInfo.getCallType());
                        info.setDirection(SingleVoiceInfo.Direction.CALL_IN.getValue());
                        info.setChannelID(remoteInvitation.getChannelId());
                        info.setActiveCallAccount(remoteInvitation.getCallerId());
                        //收到邀请，直接启动页面。
                        SingleVoiceActivity.start(context, info, callUserInfo, 0);
                    } else {
                        // Records the caller and calls setDisable before LiveManager handles the
                        // invitation.
                        HostCommUtils.getInstance().setLastCallingUserId(remoteInvitation.getCallerId());
                        HostCommUtils.getInstance().setDisable();
                        LiveManager.getInstance().handleInvitation(context, remoteInvitation.getChannelId(), jsonObject);


                    }
                }
            } catch (Exception e) {
                // Any exception while routing, from Gson or the JSON calls included, is logged and
                // the flow goes on to the notification below.
                e.printStackTrace();
            }

            // Reached for every invitation not refused as busy.
            AgoraRtmlEngineManager.getInstance().onRemoteInvitationReceived();
        }

        @Override
        public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode) {
            Log.i(TAG, "onRemoteInvitationFailure");
        }

        @Override
        public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
            Log.i(TAG, "onRemoteInvitationAccepted");

        }

        @Override
        public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
            Log.i(TAG, "onRemoteInvitationRefused");
            AgoraRtmlEngineManager.getInstance().onRemoteInvitationRefused();
        }

        @Override
        public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
            Log.i(TAG, "onRemoteInvitationCanceled");
            // Forwards the channel id of the cancelled invitation.
            AgoraRtmlEngineManager.getInstance().onRemoteInvitationCanceled(remoteInvitation.getChannelId());

        }
    };

    public boolean isTokenExpired() {
        return isTokenExpired;
    }

    public void setTokenExpired(boolean tokenExpired) {
        isTokenExpired = tokenExpired;
    }

    public int getRtmConnectionState() {
        // Raw SDK value; compare it with the RtmConnectionState constants.
        return rtmConnectionState;
    }

    public void setRtmConnectionState(int rtmConnectionState) {
        this.rtmConnectionState = rtmConnectionState;
    }

    public LocalInvitation getLocalInvitation() {
        return localInvitation;
    }

    public void setLocalInvitation(LocalInvitation localInvitation) {
        this.localInvitation = localInvitation;
    }

    public RemoteInvitation getRemoteInvitation() {
        return mRemoteInvitation;
    }

    public void setRemoteInvitation(RemoteInvitation remoteInvitation) {
        this.mRemoteInvitation = remoteInvitation;
    }
}
