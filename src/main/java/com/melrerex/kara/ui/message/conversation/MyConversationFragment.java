/*
 * Conversation fragment that lets one ConversationInterceptor, set through setInterceptor, take
 * over four events before the Rong base handling: image results, resend clicks, voice-toggle
 * touches and send clicks. It also supplies ConversationMessageAdapter as its message list
 * adapter.
 */
package com.melrerex.kara.ui.message.conversation;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Message;

import java.util.LinkedHashMap;

public class MyConversationFragment extends ConversationFragment {

    private ConversationInterceptor listener;

    @Override
    public void onImageResult(LinkedHashMap<String, Integer> selectMediaIds, boolean isOrigin) {
        // A true return consumes the event. The base handling runs when no interceptor is set or it
        // returns false, and the same rule applies to all four callbacks.
        if (listener == null || !listener.onImageResult(selectMediaIds, isOrigin)) {
            super.onImageResult(selectMediaIds, isOrigin);
        }
    }

    @Override
    public void onResendItemClick(Message message) {
        if (listener == null || !listener.interceptResendItemClick(message)) {
            super.onResendItemClick(message);
        }
    }

    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        if (listener == null || !listener.onVoiceInputToggleTouch(v, event)) {
            super.onVoiceInputToggleTouch(v, event);
        }
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        if (listener == null || !listener.onSendToggleClick(v, text)) {
            super.onSendToggleClick(v, text);
        }
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // A new ConversationMessageAdapter is returned on each call, so messages listed through it
        // get its filtering and sender text rewrite.
        return new ConversationMessageAdapter(context);
    }

    public void setInterceptor(ConversationInterceptor interceptor) {
        // Only one interceptor is held; a later call replaces the earlier one, and passing null
        // restores the base behaviour for all four callbacks.
        this.listener = interceptor;
    }

    public interface ConversationInterceptor {

        boolean onSendToggleClick(View v, String text);

        boolean onVoiceInputToggleTouch(View v, MotionEvent event);

        /**
         * The same map instance goes on to the base handler when this returns false, so changes an
         * interceptor makes to it are seen there.
         */
        boolean onImageResult(LinkedHashMap<String, Integer> selectMediaIds, boolean isOrigin);

        boolean interceptResendItemClick(Message message);

    }
}
