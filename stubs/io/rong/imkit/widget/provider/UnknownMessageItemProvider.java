// Stand-in for RongCloud IMKit's built-in providers of the messages the app has no template for
// (not served here): notices, images (loaded by URL) and voice (played on tap), else a summary line.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class UnknownMessageItemProvider extends IContainerItemProvider.MessageProvider<MessageContent> {
    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout box = new LinearLayout(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad / 2, pad, pad / 2);
        TextView text = new TextView(context);
        text.setTextColor(Color.DKGRAY);
        box.addView(text);
        ImageView image = new ImageView(context);
        box.addView(image, new LinearLayout.LayoutParams(20 * pad, 20 * pad));
        return box;
    }

    @Override
    public void bindView(View view, int position, MessageContent content, UIMessage message) {
        TextView text = (TextView) ((ViewGroup) view).getChildAt(0);
        ImageView image = (ImageView) ((ViewGroup) view).getChildAt(1);
        text.setText(getContentSummary(content));
        boolean isImage = content instanceof ImageMessage;
        image.setVisibility(isImage ? View.VISIBLE : View.GONE);
        text.setVisibility(isImage ? View.GONE : View.VISIBLE);
        if (isImage) Glide.with(view.getContext()).load(((ImageMessage) content).getRemoteUri()).into(image);
        if (!(content instanceof InformationNotificationMessage)) TextMessageItemProvider.bubble(view, message);
    }

    @Override
    public Spannable getContentSummary(MessageContent content) {
        String summary;
        // These summary labels are fixed English text, while the kit takes its summary labels from
        // its string resources.
        if (content instanceof InformationNotificationMessage) summary = ((InformationNotificationMessage) content).getMessage();
        else if (content instanceof TextMessage) summary = ((TextMessage) content).getContent();
        else if (content instanceof RichContentMessage) summary = ((RichContentMessage) content).getTitle();
        else if (content instanceof ImageMessage) summary = "[Image]";
        else if (content instanceof VoiceMessage) summary = "[Voice] " + ((VoiceMessage) content).getDuration() + "\"";
        else summary = "[Message]";
        return new SpannableString(summary == null ? "" : summary);
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        if (content instanceof VoiceMessage) {
            try {
                MediaPlayer player = new MediaPlayer();
                player.setDataSource(((VoiceMessage) content).getUri());
                player.setOnPreparedListener(MediaPlayer::start);
                player.setOnCompletionListener(MediaPlayer::release);
                player.prepareAsync();
            } catch (Exception ignored) {
            }
        }
    }
}
