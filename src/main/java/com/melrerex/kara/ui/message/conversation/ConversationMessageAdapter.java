/*
 * Message list adapter for the Rong conversation screen that filters and rewrites messages before
 * they are displayed. add drops messages whose extra JSON has extratype inputting_message or
 * input_recall_message. bindView replaces the text of a matching message from one fixed sender for
 * users who are not VIP. Both methods then hand the message to the base adapter.
 */
package com.melrerex.kara.ui.message.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melrerex.kara.R;
import com.melrerex.kara.app.UserData;
import com.melrerex.kara.message.im.policy.MessageUtil;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationMessageAdapter extends MessageListAdapter {

    private Context mContext;

    public ConversationMessageAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * 隐藏一些指定协议的消息
     * @param message message
     */
    @Override
    public void add(UIMessage message) {
        // A null or empty extra is treated as a normal message and added.
        String jsonStr = MessageUtil.getMessageExtra(message.getMessage());
        if (isTypingOrRecallMessage(jsonStr)) {
            return;
        }
        super.add(message);
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        // The rewrite changes the TextMessage content object itself, so the replaced text stays on
        // that message after binding.
        if (TextUtils.equals(data.getSenderUserId(), "KEFU149881665023342") && !UserData.isVip()) {
            MessageContent messageContent = data.getContent();
            if (messageContent instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) messageContent;
                String content = textMessage.getContent();
                if (!TextUtils.isEmpty(content) && content.contains(mContext.getString(R.string.chat_common_questions))) {
                    textMessage.setContent(mContext.getString(R.string.chat_message_custom_service_default));
                }
            }
        }
        super.bindView(v, position, data);
    }

    /**
     * 隐藏一些指定的协议的消息 conversation页隐藏一些消息的接口展示 如对方正在输入 x 撤回消息
     *
     * @param jsonStr 扩展字符串本地存的 json串
     * @return true - 要隐藏
     */
    private boolean isTypingOrRecallMessage(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // isNull is true for a missing key or a JSON null, so those cases and unparsable
            // extras all fall through to false and the message is shown.
            if (!jsonObj.isNull("extratype")) {
                String type = jsonObj.optString("extratype");
                if (TextUtils.equals(type, "inputting_message") || TextUtils.equals(type, "input_recall_message")) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
