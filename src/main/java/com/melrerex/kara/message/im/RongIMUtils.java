package com.melrerex.kara.message.im;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.boblive.baselive.message.VideoCallEndMessage;
import com.boblive.baselive.message.VideoCallEndMessageItemProvider;
import com.boblive.host.utils.HostCommUtils;
import com.melrerex.kara.R;
import com.melrerex.kara.app.MyApplication;
import com.melrerex.kara.app.UserData;
import com.melrerex.kara.config.FreeChatPolicy;
import com.melrerex.kara.config.StampPolicy;
import com.melrerex.kara.event.ConnectSuccessEvent;
import com.melrerex.kara.event.RxBus;
import com.melrerex.kara.event.UnreadCountEvent;
import com.melrerex.kara.live.LiveManager;
import com.melrerex.kara.live.liveuser.LiveUser;
import com.melrerex.kara.live.liveuser.Live_User;
import com.melrerex.kara.message.im.policy.MessageUtil;
import com.melrerex.kara.message.im.policy.SpecialMessageUtil;
import com.melrerex.kara.message.im.provider.MyPrivateConversationProvider;
import com.melrerex.kara.message.im.provider.MyRichContentMessageItemProvider;
import com.melrerex.kara.message.im.provider.MyTextMessageItemProvider;
import com.melrerex.kara.model.MyDataConfigBean;
import com.melrerex.kara.model.RongUserInfoBean;
import com.melrerex.kara.net.DataManager;
import com.melrerex.kara.net.HttpClient;
import com.melrerex.kara.util.BaseObserver;
import com.melrerex.kara.util.LogFormatter;
import com.melrerex.kara.util.RecordManager;
import com.melrerex.kara.widget.floatingview.FloatingUtils;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 融云封装类
 */
public class RongIMUtils {
    //重连最大次数
    public static final int MAX_RECONN_COUNT = 3;
    private static final String TAG = RongIMUtils.class.getCanonicalName();

    /**
     * 接口回调
     *
     * @param <T>
     */
    public interface Callback<T> {
        void onSuccess(T t);

        void onFail(String errMsg);
    }

    //初始化本地数据库的会话类型
    private static Conversation.ConversationType[] supportConversationTypes = new Conversation.ConversationType[]{
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.GROUP,
            Conversation.ConversationType.SYSTEM};

    /*
    刷新个人信息
     */
    public static void refreshLiveUserInfoById(String userId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpClient.url("http://api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Live_User live_user = retrofit.create(Live_User.class);
        Call<LiveUser> result = live_user.getCall(HostCommUtils.getInstance().getSession(), userId);

        result.enqueue(new retrofit2.Callback<LiveUser>() {
            @Override
            public void onResponse(Call<LiveUser> call, Response<LiveUser> response) {
                try {
                    Log.e("wk", "onResponse:" + response.body());
                    String headUrl = response.body().getResult().getMini_avatar();
                    String name = response.body().getResult().getNickname();
                    String id = response.body().getResult().getRy_id();
                    if (!TextUtils.isEmpty(id)) {
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(id,
                                name, Uri.parse(headUrl)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LiveUser> call, Throwable t) {

            }
        });
    }

    /**
     * 取消会话免打扰
     *
     * @param type
     * @param targetId
     * @param callback true表示操作成功，false表示操作失败，具体失败原因则回调具体的 int code 值
     */
    public static void cancelConversationQuiet(Conversation.ConversationType type, String targetId,
                                               RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>
                                                       callback) {
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, Conversation.ConversationNotificationStatus
                .NOTIFY, callback);
    }

    /**
     * 取消消息提醒免打扰时间
     */
    public static void cancelNotificationQuiet(RongIMClient.OperationCallback callback) {
        RongIM.getInstance().removeNotificationQuietHours(callback);
    }

    /**
     * 检查融云是否连接上，没有则重新连接
     */
    public static void checkAndConnect() {
        RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus = RongIM.getInstance().
                getCurrentConnectionStatus();
        if (connectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED && connectionStatus !=
                RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING) {
            logout();
            connect();
        }
    }

    /**
     * 清除所有会话的未读状态
     *
     * @param callback 设置成功返回值
     */
    public static void clearAllConversationUnreadMessage(final RongIMClient.ResultCallback<Boolean> callback) {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.e("获取会话列表失败:" + errorCode.getMessage());
            }

            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations == null || conversations.size() == 0) {
                    Logger.i("暂无聊天记录");
                    return;
                }
                //设置消息已读状态成功
                final List<Conversation> readedConversation = new ArrayList<>();
                //设置消息已读状态失败
                final List<Conversation> unReadConversation = new ArrayList<>();
                for (final Conversation conversation : conversations) {
                    RongIMUtils.clearUnreadMessages(conversation.getConversationType(), conversation.getTargetId(),
                            new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    if (aBoolean) {
                                        readedConversation.add(conversation);
                                    } else {
                                        unReadConversation.add(conversation);
                                    }
                                    report();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    Logger.e(String.format("会话%s设置消息已读失败", conversation.getTargetId()));
                                    unReadConversation.add(conversation);
                                    report();
                                }

                                //所有会话都有结果后才回调
                                private void report() {
                                    if (readedConversation.size() + unReadConversation.size() < conversations.size()) {
                                        return;
                                    }
                                    if (unReadConversation.size() == 0) {
                                        callback.onSuccess(true);
                                    } else {
                                        Logger.e(String.format("有%d个会话未被清除未读状态", unReadConversation.size()));
                                        callback.onSuccess(false);
                                    }
                                }
                            });
                }
            }
        }, supportConversationTypes);
    }

    /**
     * 清空某一聊天会话的消息记录
     *
     * @param type
     * @param targetId
     * @param callback true表示操作成功，false表示操作失败，具体失败原因则回调具体的 int code 值
     */
    public static void clearConversationMessages(Conversation.ConversationType type, String targetId, RongIMClient
            .ResultCallback<Boolean> callback) {
        RongIM.getInstance().clearMessages(type, targetId, callback);
    }

    /**
     * 清除全部会话
     */
    public static void clearConversations() {
        RongIM.getInstance().clearConversations(null, supportConversationTypes);
    }

    /**
     * 全部已读
     *
     * @param conversationType
     * @param targetId
     */
    public static void clearUnreadMessages(Conversation.ConversationType conversationType, String targetId,
                                           RongIMClient.ResultCallback<Boolean> callback) {
        RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId, callback);
    }

    /**
     * 连接融云服务器
     */
    public static void connect() {
        String rcToken = UserData.getInstance().getRcToken();
        Logger.i("融云token是否为空：" + TextUtils.isEmpty(rcToken));
        if (!TextUtils.isEmpty(rcToken)) {
            connect(rcToken);
        } else {
            connectByInterface();
        }
    }

    /**
     * 检测指定会话是否是置顶
     *
     * @param type
     * @param id
     */
    public static void conversationIsTop(Conversation.ConversationType type, String id,
                                         final RongIMClient.ResultCallback<Boolean> callback) {
        RongIM.getInstance().getConversation(type, id, new RongIMClient.ResultCallback<Conversation>() {


            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation != null) {
                    if (callback != null) {
                        callback.onSuccess(conversation.isTop());
                    }
                } else {
                    Logger.i("没有找到该会话");
                    if (callback != null) {
                        callback.onSuccess(false);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.e("查找会话失败:" + errorCode.getMessage());
                if (callback != null) {
                    callback.onSuccess(false);
                }
            }
        });
    }

    /**
     * 删除某条消息
     *
     * @param messageIds
     * @param callback   true表示操作成功，false表示操作失败，具体失败原因则回调具体的 int code 值。
     */
    public static void deleteMessage(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIM.getInstance().deleteMessages(messageIds, callback);
    }

    /**
     * 登出融云
     */
    public static void disconnect() {
        RongIM.getInstance().disconnect();
    }

    /**
     * 获取最新的消息
     *
     * @param id
     */
    public static void getLatestMsg(String id, int count, final Callback<List<Message>> callback) {
        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, id, count, new RongIMClient
                .ResultCallback<List<Message>>() {


            @Override
            public void onSuccess(List<Message> messages) {
                Logger.d("获取消息记录成功:" + messages.toString());
                if (callback != null) {
                    callback.onSuccess(messages);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.d("获取消息记录失败:" + errorCode.getMessage());
                if (callback != null) {
                    callback.onFail(errorCode.getMessage());
                }
            }
        });
    }

    /**
     * 获取融云未读消息数
     *
     * @param callback
     */
    public static void getTotalUnreadMsgCount(@NonNull final Callback<Integer> callback) {
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.e("获取未读消息总数失败:" + errorCode.getMessage());
                callback.onFail(errorCode.getMessage());
            }

            @Override
            public void onSuccess(Integer integer) {
                Logger.i("未读消息总数:" + integer);
                callback.onSuccess(integer);
            }
        });
    }

    /**
     * 初始化融云
     *
     * @param context
     */
    public static void init(Context context) {
        //设置融云服务地址
        RongIM.setServerInfo("navsg01-glb.ronghub.com", "up.qbox.me");
        //统计
        RongIM.setStatisticDomain("statssg01-glb.ronghub.com");

        //初始化融云SDK
        RongIM.init(context);
    }

    /**
     * 初始化自定义消息相关listener
     */
    private static void initCustomizeMessage() {
        //注册自定义视图
        RongIM.registerMessageTemplate(new MyTextMessageItemProvider());
        RongIM.registerMessageTemplate(new MyRichContentMessageItemProvider());
        //覆盖私聊会话
        RongContext.getInstance().registerConversationTemplate(new MyPrivateConversationProvider());

        //注册视频通话信息
        RongIM.registerMessageType(VideoCallEndMessage.class);
        RongIM.registerMessageTemplate(new VideoCallEndMessageItemProvider());

        RongIM.registerMessageType(ImgMessage.class);
        RongIM.registerMessageTemplate(new ImgCustomizeMessageItemProvider());
    }

    /**
     * 初始化返回刷新用户信息
     */
    private static void initUserInfo() {
        RongIM.setUserInfoProvider(userId -> {
            UserData data = UserData.getInstance();
            long uid = data.getUserId();
            if (uid != -1 && (uid + "").equals(userId)) {
                return new UserInfo(uid + "", data.getName(), Uri.parse(data.getHeadUrl()));
            }
            if (LiveManager.getInstance().isLiveUser(userId)) {
                refreshLiveUserInfoById(userId);
            } else {
                refreshUserInfoById(userId);
            }
            return null;
        }, true);
    }

    /**
     * 插入收到的消息
     *
     * @param content
     * @param callback
     */
    public static void insertIncomingMessage(Message content, final RongIMClient.ResultCallback callback) {
        RongIM.getInstance().insertIncomingMessage(content.getConversationType(), content.getTargetId(),
                content.getSenderUserId(), content.getReceivedStatus(), content.getContent(), content
                        .getSentTime(), new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        callback.onError(errorCode);
                    }

                    @Override
                    public void onSuccess(Message message) {
                        setDefaultConversationTop(message);
                        callback.onSuccess(message);
                    }
                });
    }

    /**
     * 判断目标id是否是系统通知使用的id
     *
     * @param id
     * @return
     */
    private static boolean isDefaultUser(String id) {
        List<String> idList = Arrays.asList(new String[]{"KEFU149881665023342"});
        return idList.indexOf(id) != -1;
    }

    /**
     * 判断是否是系统消息id
     *
     * @param id
     */
    public static boolean isSystemId(String id) {
        if (TextUtils.equals(id, "KEFU149881665023342")) {
            return true;
        }
        if (LiveManager.getInstance().isLiveUser(id)) {
            return false;
        }
        //不大于10000的id视为系统id
        long mId = 0;
        try {
            mId = Long.parseLong(id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (mId > 10000) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 融云退出到未登录状态
     */
    public static void logout() {
        Logger.i("融云退出账号");
        RongIM.getInstance().logout();
    }

    /**
     * 打开融云客服通道
     */
    private static void openCustomService() {
        int tag = UserData.getInstance().getCustomServiceTag();
        if (tag == -1) {
            return;
        }

        if (tag == 2) {
            //插入客服消息并设置会话置顶
            InformationNotificationMessage message = InformationNotificationMessage.obtain(MyApplication.instance.getString(R.string.pay_message_vip_custom_service));
            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.CUSTOMER_SERVICE, "KEFU149881665023342",
                    "KEFU149881665023342", new Message.ReceivedStatus(0), message, null);
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.CUSTOMER_SERVICE,
                    "KEFU149881665023342", true, null);
        }

        UserData.getInstance().setCustomServiceTag(-1);
    }

    /**
     * 刷新个人信息
     *
     * @param id
     * @param name
     * @param headUrl
     */
    public static void refreshUserInfo(String id, String name, Uri headUrl) {
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(id, name, headUrl));
    }

    /**
     * 刷新个人信息
     *
     * @param id
     */
    public static void refreshUserInfoById(final String id) {
        DataManager.getService().getRongUserInfo(id)
                .subscribe(new Observer<RongUserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RongUserInfoBean rongUserInfoBean) {
                        RongUserInfoBean.Person person = rongUserInfoBean.getPerson();
                        if (person != null) {
                            Uri uri = Uri.parse(TextUtils.isEmpty(person.getHead_url()) ? "" : person.getHead_url());
                            refreshUserInfo(id + "", person.getName(), uri);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设置消息发送监听
     */
    private static void registerOnSendMessageListener() {
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                Message handled;
                // 处理邦印消息
                if (StampPolicy.isStampChat(message.getTargetId())) {
                    handled = StampPolicy.consumeStamp(message);
                } else {
                    // 处理免费聊天手写
                    handled = FreeChatPolicy.markHandwrite(message);
                }
                if (handled != null) {
                    return handled;
                }
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                FreeChatPolicy.onMessageSent(message);
                return false;
            }
        });
    }

    /**
     * 注册监听信息回调
     */
    private static void registerOnreceiveMessageListener() {
        RongIM.setOnReceiveMessageListener((message, left) -> {
            if (null != message) {
                Logger.d("收到消息：" + message.toString());
                if (TextUtils.equals(message.getObjectName(), "RC:CmdMsg")) {
                    //收到命令消息
                    CommandMessage commandMessage = ((CommandMessage) message.getContent());
                    CommandMessageUtil.handleCommandMessage(message, commandMessage);
                    return false;
                } else if (!TextUtils.equals(message.getSenderUserId(), UserData.getInstance().getUserId() + "")) {
                    if (SpecialMessageUtil.handleSpecialMessage(message, left)) {
                        return true;
                    }
                    MessageUtil.manageExtra(message);
                }
            }
            return false;
        });
    }

    /**
     * 监听融云未读消息数
     */
    private static void registerUnReadMessageChangeObserver() {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(UNREAD_OBSERVER);
        RongIM.getInstance().addUnReadMessageCountChangedObserver(UNREAD_OBSERVER, supportConversationTypes);
    }

    private static final IUnReadMessageObserver UNREAD_OBSERVER = count -> {
        if (count > 99) {
            count = 99;
        }
        //发送事件
        FloatingUtils.setFloatingWindow(count);
        UnreadCountEvent event = new UnreadCountEvent(TAG);
        event.setCount(count);
        RxBus.getInstance().post(event);
    };

    /**
     * 移除所有监听
     */
    public static void removeAllListener() {
        removeUnReadMessageCountObserver();
    }

    /**
     * 删除会话
     *
     * @param type
     * @param targetId
     * @param callback
     */
    public static void removeConversation(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback callback) {
        RongIM.getInstance().removeConversation(type, targetId, callback);
    }

    /**
     * 根据id移除会话
     *
     * @param id 目标id
     */
    public static void removePrivateConversation(String id) {
        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, id, null);
    }

    /**
     * 移除未读消息数变化监听
     */
    private static void removeUnReadMessageCountObserver() {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(UNREAD_OBSERVER);
    }

    /**
     * 发送消息
     *
     * @param targetId    目标id
     * @param content     内容
     * @param extra
     * @param messageCall 信息回调
     */
    public static void sendTextMessage(String targetId, String content, String extra, final Callback<Message>
            messageCall) {
        if (!TextUtils.isEmpty(content)) {
            TextMessage textMessage = TextMessage.obtain(content);
            textMessage.setExtra(extra);
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, textMessage,
                    null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            Logger.d("发送成功");
                            if (messageCall != null) {
                                messageCall.onSuccess(message);
                            }
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Logger.d("发送失败:" + errorCode.getMessage());
                            if (messageCall != null) {
                                messageCall.onFail(errorCode.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 设置会话免打扰
     *
     * @param type
     * @param targetId
     * @param callback true表示操作成功，false表示操作失败，具体失败原因则回调具体的 int code 值
     */
    public static void setConversationQuiet(Conversation.ConversationType type, String targetId, RongIMClient
            .ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, Conversation
                .ConversationNotificationStatus.DO_NOT_DISTURB, callback);
    }

    /**
     * 置顶某个会话
     *
     * @param type
     * @param id
     */
    public static void setConversationToTop(Conversation.ConversationType type, String id) {
        setConversationToTop(type, id, true, null);
    }

    /**
     * 获取会话未读消息数
     *
     * @param type
     * @param targetId
     * @param callback 未读消息数
     */
    public static void getConversationUnreadCount(Conversation.ConversationType type, String targetId, RongIMClient
            .ResultCallback<Integer> callback) {
        RongIM.getInstance().getUnreadCount(type, targetId, callback);
    }

    /**
     * 系统默认会话未置顶时将其置顶
     *
     * @param message 消息
     */
    private static void setDefaultConversationTop(final Message message) {
        final String senderUserId = message.getSenderUserId();
        if (isDefaultUser(senderUserId)) {
            conversationIsTop(message.getConversationType(), senderUserId, new RongIMClient.ResultCallback<Boolean>
                    () {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (!aBoolean) {
                        setConversationToTop(message.getConversationType(), senderUserId);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    /**
     * 设置消息为已读
     *
     * @param messageId
     */
    public static void setMessageRead(int messageId) {
        RongIM.getInstance().setMessageReceivedStatus(messageId, new Message.ReceivedStatus(1), null);
    }

    /**
     * 设置全局消息免打扰时间
     */
    public static void setNotificationQuiet(RongIMClient.OperationCallback callback) {
        RongIM.getInstance().setNotificationQuietHours("00:00:00", 1439, callback);
    }

    /**
     * 设置支持已读回执的会话类型
     */
    private static void setReadReceiptType() {
        RongIM.getInstance().setReadReceiptConversationTypeList(supportConversationTypes);
    }

    /**
     * 启动目标id的聊天窗口
     *
     * @param context
     * @param conversationType
     * @param targetId
     * @param title
     */
    public static void startConversation(Context context, Conversation.ConversationType conversationType, String
            targetId, String title) {
        switch (conversationType) {
            case PRIVATE:
                startPrivateConversation(context, targetId, title);
                break;
            case GROUP:
                startGroupConversation(context, targetId, title);
                break;
            default:

                break;
        }
    }

    /**
     * 指定会话群组
     *
     * @param context
     * @param id
     * @param title
     */
    private static void startGroupConversation(Context context, String id, String title) {
        RongIM.getInstance().startGroupChat(context, id, title);
    }

    /**
     * 发起指定id的私聊窗口
     *
     * @param context 上下文
     * @param id      目标用户id
     * @param title   目标用户标题
     */
    private static void startPrivateConversation(Context context, String id, String title) {
        RongIM.getInstance().startPrivateChat(context, id, title);
    }

    /**
     * 清除全部会话
     */
    public static void clearConversations(RongIMClient.ResultCallback callback) {
        RongIM.getInstance().clearConversations(callback, supportConversationTypes);
    }

    /**
     * 删除私聊会话
     *
     * @param userId 用户id
     */
    public static void removePrivateConversation(String userId, RongIMClient.ResultCallback callback) {
        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, userId, callback);
    }

    /**
     * 通过id设置会话置顶
     *
     * @param type
     * @param targetId
     * @param isTop
     * @param callback
     */
    public static void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                            RongIMClient.ResultCallback<Boolean> callback) {
        RongIM.getInstance().setConversationToTop(type, targetId, isTop, callback);
    }

    /**
     * 连接融云服务器
     *
     * @param token
     */
    private static void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            /**
             * 连接融云失败
             */
            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                Logger.e("连接融云失败:" + errorCode);
                //还有重连次数时通过接口重连
                if (reconnCount > 0) {
                    reconnCount--;
                    connectByInterface();
                }

                //记录连接错误日志
                String str = LogFormatter.format(1, System.currentTimeMillis(), errorCode.getValue() + "," + errorCode
                        .getValue(), 2);
                RecordManager.getInstance().writeRecord(str, true, MyApplication.application.getFilesDir()
                        .getAbsolutePath() + "/cupid/recode.log");
                Log.e("连接融云服务器", "Token不正确");
            }

            /**
             * 连接融云成功
             * @param userId 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userId) {
                //记录连接成功日志
                String str = LogFormatter.format(1, System.currentTimeMillis(), "", 1);
                RecordManager.getInstance().writeRecord(str, true, MyApplication.application.getFilesDir()
                        .getAbsolutePath() + "/cupid/recode.log");

                reconnCount = MAX_RECONN_COUNT;
                Logger.i("融云登陆--onSuccess:" + userId);
                initCustomizeMessage();
                //保存融云id
                UserData.getInstance().setRcUserId(userId);
                //监听未读消息变化
                registerUnReadMessageChangeObserver();
                //监听消息发送状态
                registerOnSendMessageListener();
                //接收消息监听
                registerOnreceiveMessageListener();
                //设置会话列表行为监听
                RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());
                //注册用户点击信息
                RongIM.setConversationClickListener(new MyConversationClickListener());
                //获取用户信息刷新
                initUserInfo();
                RxBus.getInstance().post(new ConnectSuccessEvent(TAG));

                openCustomService();
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
            }
        });
    }

    private static int reconnCount = MAX_RECONN_COUNT;

    /**
     * 通过接口获取融云token再连接
     */
    private static void connectByInterface() {
        DataManager.getService().getMyDataConfig(-1, 0).subscribe(new BaseObserver<MyDataConfigBean>() {
            @Override
            public void onNext(MyDataConfigBean bean) {
                if (!TextUtils.isEmpty(bean.rctoken)) {
                    UserData.getInstance().setRcToken(bean.rctoken);
                    connect(bean.rctoken);
                }
            }
        });
    }

}
