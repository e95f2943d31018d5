// Stand-in for RongCloud IMKit's UIConversation (not served here): one row of the conversation list.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Holds no title or portrait, unlike IMKit's UIConversation; every value but the sent status is
 * read live from the wrapped Conversation.
 */
public class UIConversation {
    private final Conversation conversation;
    private Message.SentStatus sentStatus;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
        Message m = conversation.getLatestMessage();
        sentStatus = m == null ? null : m.getSentStatus();
    }

    public Conversation getConversation() { return conversation; }
    public Conversation.ConversationType getConversationType() { return conversation.getConversationType(); }
    public String getConversationTargetId() { return conversation.getTargetId(); }
    public long getUIConversationTime() { Message m = conversation.getLatestMessage(); return m == null ? 0 : m.getSentTime(); }
    public String getConversationSenderId() { Message m = conversation.getLatestMessage(); return m == null ? null : m.getSenderUserId(); }
    public Message.SentStatus getSentStatus() { return sentStatus; }
    public void setSentStatus(Message.SentStatus status) { sentStatus = status; }
    public int getUnReadMessageCount() { return conversation.getUnreadMessageCount(); }
}
