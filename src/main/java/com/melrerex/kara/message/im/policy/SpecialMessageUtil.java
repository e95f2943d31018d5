/*
 * Intercepts incoming Rong IM messages whose JSON extra asks for staged display, and plays each
 * stage out on timers. handleSpecialMessage logs every message, then acts on the extratype. It can
 * hide the message behind a typing indicator and re-insert it later (handleInputtingMessage, then
 * doInputtingMessage), or recall it after a delay (handleRecallMessage, then doRecallMessage). It
 * can also chain both, or delete a vip7day message under content audit. Each delayed step runs on
 * its own one-shot Timer and reaches the UI through RxBus events and the local Rong store.
 */
package com.melrerex.kara.message.im.policy;

import android.text.TextUtils;

import com.melrerex.kara.R;
import com.melrerex.kara.config.FeatureSwitch;
import com.melrerex.kara.app.MyApplication;
import com.melrerex.kara.app.UserData;
import com.melrerex.kara.event.ConversationTitleEvent;
import com.melrerex.kara.event.RxBus;
import com.melrerex.kara.event.UnreadCountEvent;
import com.melrerex.kara.util.CommonUtils;
import com.melrerex.kara.util.LogFormatter;
import com.melrerex.kara.util.RecordManager;
import com.melrerex.kara.message.im.CommandMessageUtil;
import com.melrerex.kara.message.im.RongIMUtils;
import com.melrerex.kara.ui.message.conversation.ConversationActivity;
import com.melrerex.kara.widget.floatingview.FloatingUtils;

import com.orhanobut.logger.Logger;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.notification.MessageNotificationManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialMessageUtil {
    /**
     * These tags equal the extratype values that handleSpecialMessage compares against, but that
     * method uses the literals directly, so a change to one must be made to the other.
     */
    public static final String INPUTTING_MESSAGE_TAG = "inputting_message";
    public static final String INPUT_RECALL_MESSAGE_TAG = "input_recall_message";
    public static final String RECALL_MESSAGE_TAG = "recall_message";

    /**
     * Waits inputTime seconds, then re-inserts the content as an incoming message from targetId,
     * replacing the original that handleInputtingMessage deleted. A positive recallDelay chains a
     * recall once the insert succeeds. inputTime must be non-negative, since Timer.schedule
     * rejects a negative delay with IllegalArgumentException.
     */
    private static void doInputtingMessage(final String targetId, final MessageContent messageContent, final int left, final int inputTime, final int recallDelay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // The extra is cleared on the shared content object, so the re-inserted copy no
                // longer carries the extratype instruction that caused this delay.
                if ((messageContent instanceof TextMessage))
                    ((TextMessage) messageContent).setExtra(null);
                else if ((messageContent instanceof VoiceMessage))
                    ((VoiceMessage) messageContent).setExtra(null);
                else if ((messageContent instanceof ImageMessage))
                    ((ImageMessage) messageContent).setExtra(null);
                else if ((messageContent instanceof RichContentMessage))
                    ((RichContentMessage) messageContent).setExtra(null);
                // targetId is passed as both conversation target and sender, so the copy appears
                // as received from the other user.
                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, targetId, new Message.ReceivedStatus(0), messageContent, new RongIMClient.ResultCallback<Message>() {
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }

                    public void onSuccess(Message message) {
                        SpecialMessageUtil.resetReceiveMessageStatus(message);
                        // With the recall strategy on, text is surfaced through CommandMessageUtil
                        // instead of a normal notification. Every other case goes through
                        // notifyIfNeed with the original left value.
                        if ((FeatureSwitch.isRecallStrategy()) && ((messageContent instanceof TextMessage)))
                            CommandMessageUtil.showRecallMessage(targetId, ((TextMessage) messageContent).getContent());
                        else
                            MessageNotificationManager.getInstance().notifyIfNeed(io.rong.imkit.RongContext.getInstance(), message, left);
                        // For a positive inputTime, handleRecallMessage skips its own notification
                        // because one was just sent. For example, input_time 5 and recall_delay 3
                        // recall the copy about 8 seconds after the original arrived, if the
                        // conversation is still open.
                        if (recallDelay > 0)
                            SpecialMessageUtil.handleRecallMessage(message, left, inputTime, recallDelay);
                    }
                });
                // The title reset runs right after the asynchronous insert is requested, not after
                // it completes, and only if this sender's conversation is on screen.
                if (TextUtils.equals(CommonUtils.getTopActivityName(MyApplication.application), ConversationActivity.class.getCanonicalName()))
                    if (TextUtils.equals(targetId, MyApplication.getOpenConversationTargetId()))
                        SpecialMessageUtil.sendResetConversationTitleEvent(targetId, null);
                // Cancelling both the task and its Timer ends the Timer's background thread after
                // this single run. Each call creates a new Timer.
                cancel();
                timer.cancel();
            }
        }
                , inputTime * 1000);
    }

    private static void doRecallMessage(final Message message, int delay) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // A message with a UId goes through the SDK's recallMessage. One without is
                // recalled locally: it is deleted and an information notice with the same recall
                // text is inserted.
                if (!TextUtils.isEmpty(message.getUId())) {
                    RongIM.getInstance().recallMessage(message, MyApplication.application.getString(R.string.conversation_recall_message));
                } else {
                    RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                    InformationNotificationMessage msg = InformationNotificationMessage.obtain(MyApplication.application.getString(R.string.conversation_recall_message));
                    // The notice reuses the original's sent time and takes the current user's id
                    // as sender, so it takes the deleted message's place in time order.
                    RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), "" + UserData.getInstance().getUserId(),
                            new Message.ReceivedStatus(0), msg, message.getSentTime(), new RongIMClient.ResultCallback<Message>() {
                                @Override
                                public void onSuccess(final Message noticeMessage) {
                                    // Messages newer than the notice are deleted and re-inserted
                                    // with their own sent times, so their new records come after
                                    // the notice. Only the five latest messages are examined.
                                    RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, noticeMessage.getTargetId(), 5, new RongIMClient.ResultCallback<List<Message>>() {
                                        @Override
                                        public void onSuccess(List<Message> messages) {
                                            Collections.sort(messages, new Comparator<Message>() {
                                                @Override
                                                public int compare(Message lhs, Message rhs) {
                                                    if (lhs.getSentTime() < rhs.getSentTime())
                                                        return -1;
                                                    else if (lhs.getSentTime() > rhs.getSentTime())
                                                        return 1;
                                                    else
                                                        return 0;
                                                }
                                            });
                                            if (messages != null && !messages.isEmpty()) {
                                                for (Message message : messages) {
                                                    // The notice itself, and anything sent at or before
                                                    // its time, is left alone. For example, with the
                                                    // notice at time 1000, a message at 1000 stays and
                                                    // one at 1200 is moved.
                                                    if (message.getMessageId() == noticeMessage.getMessageId() || message.getSentTime() <= noticeMessage.getSentTime() ||
                                                            message.getSentTime() <= noticeMessage.getSentTime()) {
                                                        continue;
                                                    }
                                                    RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                                                    // Received messages keep the other user as sender
                                                    // and get their status and unread count refreshed.
                                                    // Messages the user sent are re-inserted as
                                                    // incoming, with the user's own id as sender and no
                                                    // callback.
                                                    if (message.getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
                                                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), message.getTargetId(),
                                                                new Message.ReceivedStatus(0), message.getContent(), message.getSentTime(), new RongIMClient.ResultCallback<Message>() {
                                                                    @Override
                                                                    public void onSuccess(Message message) {
                                                                        SpecialMessageUtil.resetReceiveMessageStatus(message);
                                                                    }

                                                                    @Override
                                                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                                                    }
                                                                });
                                                    } else {
                                                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), "" + UserData.getInstance().getUserId(),
                                                                new Message.ReceivedStatus(0), message.getContent(), message.getSentTime(), null);
                                                    }


                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {

                                        }
                                    });


                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                }
                cancel();
                timer.cancel();
            }
        }, delay * 1000);
    }

    /**
     * Starts the same typing delay as an inputting message. The recall is not scheduled here:
     * recallDelay is passed on and acted on in doInputtingMessage's insert callback, once the
     * delayed copy exists.
     */
    private static void handleInputRecallMessage(Message message, int left, int inputTime, int recallDelay) {
        handleInputtingMessage(message, left, inputTime, recallDelay);
    }

    private static void handleInputtingMessage(Message message, int left, int inputTime, int recallDelay) {
        // The stored message is deleted at once, so it stays hidden until doInputtingMessage
        // re-inserts its content inputTime seconds later.
        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);

        if (TextUtils.equals(CommonUtils.getTopActivityName(MyApplication.application), ConversationActivity.class.getCanonicalName()))
            if (TextUtils.equals(message.getSenderUserId(), MyApplication.getOpenConversationTargetId())) {
                // Voice content shows the "saying" status string and everything else the
                // "inputting" one. The title only changes when this sender's conversation is on
                // screen.
                if (!(message.getContent() instanceof VoiceMessage)) {
                    String str = MyApplication.application.getString(R.string.conversation_other_is_inputting);
                    sendResetConversationTitleEvent(message.getSenderUserId(), str);
                } else {
                    String str = MyApplication.application.getString(R.string.conversation_other_is_saying);
                    sendResetConversationTitleEvent(message.getSenderUserId(), str);
                }
            }
        doInputtingMessage(message.getSenderUserId(), message.getContent(), left, inputTime, recallDelay);
    }

    private static void handleRecallMessage(Message message, int left, int inputTime, int recallDelay) {
        // An inputTime of 0 or less marks a direct recall_message that has not been notified yet,
        // so it is notified here. After a typing delay, doInputtingMessage has already sent the
        // notification.
        if (inputTime <= 0) {
            if ((FeatureSwitch.isRecallStrategy()) && ((message.getContent() instanceof TextMessage)))
                CommandMessageUtil.showRecallMessage(message.getTargetId(), ((TextMessage) message.getContent()).getContent());

            else
                MessageNotificationManager.getInstance().notifyIfNeed(RongContext.getInstance(), message, left);
        }

        // The recall is scheduled only while the sender's conversation is on top, so this path
        // does not recall a message that arrives while the user is elsewhere.
        if (TextUtils.equals(CommonUtils.getTopActivityName(MyApplication.application), ConversationActivity.class.getCanonicalName()))
            if (TextUtils.equals(message.getSenderUserId(), MyApplication.getOpenConversationTargetId()))
                doRecallMessage(message, recallDelay);
    }

    /**
     * Returns true when the message was taken over by a staged flow or deleted. Returns false when
     * the caller should handle it normally: on an empty extra, invalid JSON, an unknown extratype,
     * or vip7day without content audit.
     */
    public static boolean handleSpecialMessage(Message message, int left) {
        String extra = MessageUtil.getMessageExtra(message);
        try {
            // Every message is appended to the record log first. Any failure here is printed and
            // ignored, so it cannot block the handling below.
            JSONObject jsonObject = new JSONObject();
            if (message.getContent() instanceof TextMessage) {
                jsonObject.put("content", ((TextMessage) message.getContent()).getContent());
            }
            jsonObject.put("extra", extra);
            jsonObject.put("type", message.getObjectName());

            String log = LogFormatter.format(2, message.getSentTime(), jsonObject.toString(), 1);
            RecordManager.getInstance().writeRecord(log, true, MyApplication.application.getFilesDir().getAbsolutePath() + "/" + "cupid" + "/" + "recode" + ".log");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(extra))
            return false;
        JSONObject extraJson;
        try {
            extraJson = new JSONObject(extra);
            if (!extraJson.isNull("extratype")) {
                String type = extraJson.optString("extratype");
                if (TextUtils.equals(type, "recall_message")) {
                    // recall_delay defaults to 3 seconds and input_time to 5 when the key is
                    // missing or not a number. A value of -1 marks the phase that is not used.
                    handleRecallMessage(message, left, -1, extraJson.optInt("recall_delay", 3));
                    return true;
                } else if (TextUtils.equals(type, "inputting_message")) {
                    handleInputtingMessage(message, left, extraJson.optInt("input_time", 5), -1);
                    return true;
                } else if (TextUtils.equals(type, "input_recall_message")) {
                    handleInputRecallMessage(message, left, extraJson.optInt("input_time", 5),
                            extraJson.optInt("recall_delay", 3));
                    return true;
                } else if (TextUtils.equals(type, "vip7day")) {
                    // vip7day messages are removed only while content audit is on; otherwise the
                    // method falls through and returns false.
                    if (FeatureSwitch.isContentAudit()) {
                        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return false;

    }

    private static void resetReceiveMessageStatus(Message message) {
        // Writes the message's received status back to the store, then recounts all unread
        // messages and pushes the total to the floating window and an UnreadCountEvent. A failed
        // status write is only logged and a failed count is ignored.
        RongIMClient.getInstance().setMessageReceivedStatus(message.getMessageId(), message.getReceivedStatus(), new RongIMClient.ResultCallback<Boolean>() {
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.d(errorCode.getMessage());
            }

            public void onSuccess(Boolean result) {
                RongIMUtils.getTotalUnreadMsgCount(new RongIMUtils.Callback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        FloatingUtils.setFloatingWindow(integer);
                        UnreadCountEvent unreadCountEvent = new UnreadCountEvent(SpecialMessageUtil.class.getName());
                        unreadCountEvent.setCount(integer.intValue());
                        RxBus.getInstance().post(unreadCountEvent);
                    }

                    @Override
                    public void onFail(String s) {

                    }
                });
            }
        });
    }

    /**
     * Callers pass a status string while the other side is shown typing, and null once the delayed
     * message has been inserted.
     */
    private static void sendResetConversationTitleEvent(String targetId, String title) {
        ConversationTitleEvent conversationTitleEvent = new ConversationTitleEvent(SpecialMessageUtil.class.getName());
        conversationTitleEvent.setTargetId(targetId);
        conversationTitleEvent.setTitle(title);
        RxBus.getInstance().post(conversationTitleEvent);
    }
}
