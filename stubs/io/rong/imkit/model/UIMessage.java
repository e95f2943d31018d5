// Stand-in for RongCloud IMKit's UIMessage (not served here): a message as the list shows it, with
// the text builder that text providers edit before it is drawn.
package io.rong.imkit.model;

import android.text.SpannableStringBuilder;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class UIMessage {
    private final Message message;
    private SpannableStringBuilder textMessageContent;

    public UIMessage(Message message) {
        this.message = message;
        if (message.getContent() instanceof TextMessage) {
            String text = ((TextMessage) message.getContent()).getContent();
            textMessageContent = new SpannableStringBuilder(text == null ? "" : text);
        }
    }

    public Message getMessage() { return message; }
    public MessageContent getContent() { return message.getContent(); }
    public Message.MessageDirection getMessageDirection() { return message.getMessageDirection(); }
    public long getSentTime() { return message.getSentTime(); }
    public Message.SentStatus getSentStatus() { return message.getSentStatus(); }
    public void setSentStatus(Message.SentStatus status) { message.setSentStatus(status); }
    public String getSenderUserId() { return message.getSenderUserId(); }
    public SpannableStringBuilder getTextMessageContent() { return textMessageContent; }
}
