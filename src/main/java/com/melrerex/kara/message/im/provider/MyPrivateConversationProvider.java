/*
 * Binds private-chat rows in the conversation list. It first forces an old outgoing message from
 * the current user to show as read, then lets the base private provider draw the row.
 */
package com.melrerex.kara.message.im.provider;

import android.view.View;

import com.melrerex.kara.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

@ConversationProviderTag(conversationType = "private",  portraitPosition = 1)
public class MyPrivateConversationProvider extends PrivateConversationProvider {


    @Override
    public void bindView(View v, int position, UIConversation conversation) {

        boolean readReceiptEnabled = RongContext.getInstance().getResources().getBoolean(R.bool.rc_read_receipt);
        long currentMillis = System.currentTimeMillis();
        // Age of the conversation's latest message in milliseconds, measured against the device
        // clock.
        long messageMillis = currentMillis - conversation.getUIConversationTime();
        //强制更新一下状态
        if (readReceiptEnabled && conversation.getSentStatus() == Message.SentStatus.SENT && conversation.getConversationType().getName().equals(Conversation.ConversationType.PRIVATE.getName()) && conversation.getConversationSenderId().equals(RongIM.getInstance().getCurrentUserId()) && messageMillis>30000) {
            // Switches to READ only when all of these hold: read receipts are enabled, the status
            // is still SENT, the chat is private, the current user sent it, and it is more than 30
            // s old. For example, an age of 45000 ms qualifies and exactly 30000 ms does not.
            conversation.setSentStatus(Message.SentStatus.READ);
        }

        // Runs after the status change, so the status is already updated when the base binding
        // runs.
        super.bindView(v, position, conversation);
    }
}
