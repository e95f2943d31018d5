// Stand-in for RongCloud IMKit's MessageListAdapter (not served here): the conversation screen's
// list; each message is drawn by the provider registered for its body class (the app's templates),
// sent ones on the right, received ones on the left with the sender's portrait.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

/**
 * Each row is a portrait plus the provider's body view, rebuilt when the recycled row was made for
 * another provider; unlike IMKit's adapter it shows no time, nickname, sent status or resend
 * button, and ignores ProviderTag settings such as showReadState.
 */
public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIMessage> items = new ArrayList<>();

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void add(UIMessage message) {
        items.add(message);
    }

    public void removeAll() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getMessage().getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UIMessage m = items.get(position);
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(m.getContent().getClass());
        View row = convertView;
        if (row == null || row.getTag() != provider) {
            int dp = (int) context.getResources().getDisplayMetrics().density;
            LinearLayout line = new LinearLayout(context);
            line.setPadding(8 * dp, 4 * dp, 8 * dp, 4 * dp);
            line.addView(new AsyncImageView(context), new LinearLayout.LayoutParams(36 * dp, 36 * dp));
            View body = provider.newView(context, line);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMarginStart(6 * dp);
            line.addView(body, lp);
            line.setTag(provider);
            row = line;
        }
        bindView(row, position, m);
        return row;
    }

    protected void bindView(View v, int position, final UIMessage data) {
        final LinearLayout line = (LinearLayout) v;
        final Message message = data.getMessage();
        boolean received = data.getMessageDirection() == Message.MessageDirection.RECEIVE;
        boolean notice = data.getContent() instanceof InformationNotificationMessage;
        line.setGravity(notice ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);
        AsyncImageView portrait = (AsyncImageView) line.getChildAt(0);
        portrait.setVisibility(received && !notice ? View.VISIBLE : View.GONE);
        final UserInfo user = RongUserInfoManager.getInstance().getUserInfo(data.getSenderUserId());
        portrait.setResource(user != null && user.getPortraitUri() != null ? user.getPortraitUri().toString() : null,
                android.R.drawable.sym_def_app_icon);
        portrait.setOnClickListener(view -> {
            RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
            if (listener != null) listener.onUserPortraitClick(context, message.getConversationType(), user, data.getSenderUserId());
        });
        final IContainerItemProvider.MessageProvider provider = (IContainerItemProvider.MessageProvider) line.getTag();
        final View body = line.getChildAt(1);
        provider.bindView(body, position, data.getContent(), data);
        body.setOnClickListener(view -> {
            RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
            if (listener == null || !listener.onMessageClick(context, body, message)) provider.onItemClick(body, position, data.getContent(), data);
        });
    }
}
