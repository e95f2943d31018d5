// Stand-in for RongCloud IMKit's TextMessageItemProvider (not served here): draws a text message
// as a bubble holding one AutoLinkTextView (a direct child), showing the UIMessage's text builder.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        // Built in code rather than inflated from a layout as in RongCloud's IMKit; bindView
        // relies on the text view being the bubble's first child.
        LinearLayout bubble = new LinearLayout(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        bubble.setPadding(pad, pad / 2, pad, pad / 2);
        AutoLinkTextView text = new AutoLinkTextView(context);
        text.setTextColor(Color.BLACK);
        text.setTextSize(16);
        bubble.addView(text);
        return bubble;
    }

    @Override
    public void bindView(View view, int position, TextMessage content, UIMessage message) {
        bubble(view, message);
        CharSequence text = message.getTextMessageContent();
        ((AutoLinkTextView) ((ViewGroup) view).getChildAt(0)).setText(text != null ? text : content.getContent());
    }

    /** Sent messages in a blue bubble, received ones in a grey bubble. */
    static void bubble(View view, UIMessage message) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(12 * view.getResources().getDisplayMetrics().density);
        bg.setColor(message.getMessageDirection() == Message.MessageDirection.SEND ? 0xFFCFE8FF : 0xFFEEEEEE);
        view.setBackground(bg);
    }

    @Override
    public Spannable getContentSummary(TextMessage content) {
        return new SpannableString(content.getContent() == null ? "" : content.getContent());
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
    }
}
