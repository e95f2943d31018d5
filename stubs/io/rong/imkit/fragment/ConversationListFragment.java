// Stand-in for RongCloud IMKit's ConversationListFragment (not served here): the list of the
// account's conversations (top ones first, then newest first), each row drawn by the conversation
// template registered for its type; taps go to the app's ConversationListBehaviorListener first,
// then open the chat.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Shows conversations in the order getConversationList returns them and reloads them on each
 * change notice while resumed, with the first child of each row wired to the portrait-click
 * callback.
 */
public class ConversationListFragment extends Fragment {
    private final List<UIConversation> rows = new ArrayList<>();
    private final Runnable refresh = this::refresh;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public UIConversation getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UIConversation c = rows.get(position);
            IContainerItemProvider.ConversationProvider provider = RongContext.getInstance().getConversationTemplate(c.getConversationType().getName());
            View row = convertView != null && convertView.getTag(PROVIDER_TAG) == provider ? convertView : provider.newView(getContext(), parent);
            row.setTag(PROVIDER_TAG, provider);
            provider.bindView(row, position, c);
            if (row instanceof ViewGroup) {
                ((ViewGroup) row).getChildAt(0).setOnClickListener(v -> {
                    RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
                    if (listener != null) listener.onConversationPortraitClick(getContext(), c.getConversationType(), c.getConversationTargetId());
                });
            }
            return row;
        }
    };
    private static final int PROVIDER_TAG = 0x7f7f0001;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation c = rows.get(position);
            RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
            if (listener != null && listener.onConversationClick(getContext(), view, c)) return;
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(c.getConversationTargetId());
            String title = user != null ? user.getName() : c.getConversationTargetId();
            // Only GROUP opens a group chat; every other type, including discussion and system
            // conversations, opens as a private chat, whereas IMKit starts the conversation with
            // its own type.
            if (c.getConversationType() == Conversation.ConversationType.GROUP) {
                RongIM.getInstance().startGroupChat(getContext(), c.getConversationTargetId(), title);
            } else {
                RongIM.getInstance().startPrivateChat(getContext(), c.getConversationTargetId(), title);
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
            return listener != null && listener.onConversationLongClick(getContext(), view, rows.get(position));
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addChangeListener(refresh);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIM.getInstance().removeChangeListener(refresh);
    }

    private void refresh() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                rows.clear();
                for (Conversation c : conversations) rows.add(new UIConversation(c));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
