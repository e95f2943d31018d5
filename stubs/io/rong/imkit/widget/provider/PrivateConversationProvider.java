// Stand-in for RongCloud IMKit's PrivateConversationProvider (not served here): draws a row of the
// conversation list: portrait, name (from the user-info cache), summary of the newest message
// (by the message's provider), time, read mark and unread count.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {
    private static class Holder {
        AsyncImageView portrait;
        TextView name, summary, time, unread;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        int dp = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
        row.setGravity(Gravity.CENTER_VERTICAL);
        Holder h = new Holder();
        h.portrait = new AsyncImageView(context);
        row.addView(h.portrait, new LinearLayout.LayoutParams(48 * dp, 48 * dp));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(10 * dp, 0, 10 * dp, 0);
        h.name = new TextView(context);
        h.name.setTextColor(Color.BLACK);
        h.name.setTypeface(Typeface.DEFAULT_BOLD);
        h.summary = new TextView(context);
        h.summary.setSingleLine(true);
        texts.addView(h.name);
        texts.addView(h.summary);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.END);
        h.time = new TextView(context);
        h.unread = new TextView(context);
        h.unread.setTextColor(Color.WHITE);
        h.unread.setBackgroundColor(0xFFE53935);
        h.unread.setPadding(4 * dp, 0, 4 * dp, 0);
        side.addView(h.time);
        side.addView(h.unread);
        row.addView(side);
        row.setTag(h);
        return row;
    }

    @Override
    public void bindView(View view, int position, UIConversation conversation) {
        Holder h = (Holder) view.getTag();
        String id = conversation.getConversationTargetId();
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
        h.name.setText(user != null && user.getName() != null ? user.getName() : id);
        h.portrait.setResource(user != null && user.getPortraitUri() != null ? user.getPortraitUri().toString() : null,
                android.R.drawable.sym_def_app_icon);
        Message latest = conversation.getConversation().getLatestMessage();
        CharSequence summary = "";
        if (latest != null) {
            IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(latest.getContent().getClass());
            summary = provider.getContentSummary(view.getContext(), latest.getContent());
            if (summary == null) summary = "";
            if (conversation.getSentStatus() == Message.SentStatus.READ && latest.getMessageDirection() == Message.MessageDirection.SEND) {
                summary = "\u2713 " + summary;
            }
        }
        h.summary.setText(summary);
        // Only hour and minute are shown, even for messages from earlier days, while the kit's
        // conversation list shows older times as dates.
        h.time.setText(latest == null ? "" : DateFormat.format("HH:mm", latest.getSentTime()));
        int unread = conversation.getUnReadMessageCount();
        h.unread.setText(String.valueOf(unread));
        h.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }
}
