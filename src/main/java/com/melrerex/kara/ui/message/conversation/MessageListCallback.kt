/*
 * Handles getLastMessage's result: the first message of a non-empty list goes to
 * MessageUtil.manageExtra, while a null list, an empty list or a failure is ignored.
 */
package com.melrerex.kara.ui.message.conversation

import com.melrerex.kara.message.im.RongIMUtils
import com.melrerex.kara.message.im.policy.MessageUtil
import io.rong.imlib.model.Message

class MessageListCallback : RongIMUtils.Callback<List<Message>> {

    override fun onSuccess(t: List<Message>?) {
        if (!t.isNullOrEmpty()) {
            MessageUtil.manageExtra(t[0])
        }
    }

    override fun onFail(message: String?) {
    }
}
