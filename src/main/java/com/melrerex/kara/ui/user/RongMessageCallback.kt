package com.melrerex.kara.ui.user

import android.text.TextUtils
import com.melrerex.kara.message.im.RongIMUtils
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.json.JSONObject

/**
 * 检查本地是否有聊天记录回调(工具类的回调接口)
 * 本地仅有一条自己发出的打招呼消息时传false, 否则传true
 */
class RongMessageCallback(private val presenter: UserCenterPresenter) : RongIMUtils.Callback<List<Message>> {

    override fun onSuccess(messages: List<Message>?) {
        // Defaults to true. Only a lone greeting that we sent turns it false.
        var canChat = true
        // Null, empty or multi-message lists keep canChat true.
        if (messages != null && messages.size == 1) {
            val message = messages[0]
            if (message.messageDirection == Message.MessageDirection.SEND && message.content is TextMessage) {
                val content = message.content as TextMessage
                val extra = content.extra
                try {
                    // A null or malformed extra throws here and is caught, so canChat stays true.
                    val typeName = JSONObject(extra).optString("extratype")
                    if (TextUtils.equals(typeName, "sayhello")) canChat = false
                } catch (e: Exception) {
                    // extra无法解析时按普通消息处理
                }

            }
        }
        presenter.view?.refreshBottomButtonStatus(canChat)
    }

    /**
     * Failure leaves the bottom buttons unchanged.
     */
    override fun onFail(error: String?) {
    }
}
