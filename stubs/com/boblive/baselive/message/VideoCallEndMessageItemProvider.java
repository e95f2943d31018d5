// Stand-in for the live plugin's VideoCallEndMessageItemProvider (com.boblive, not to be had here):
// draws a VideoCallEndMessage as one line of text in the conversation.
package com.boblive.baselive.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = VideoCallEndMessage.class)
public class VideoCallEndMessageItemProvider extends IContainerItemProvider.MessageProvider<VideoCallEndMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    @Override
    public void bindView(View view, int position, VideoCallEndMessage content, UIMessage message) {
        ((TextView) view).setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(VideoCallEndMessage content) {
        return new SpannableString(content.getContent());
    }

    @Override
    public void onItemClick(View view, int position, VideoCallEndMessage content, UIMessage message) {
    }
}
