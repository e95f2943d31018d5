/*
 * Callback for the gift message sent by sendGiftRongImMessage: only success acts, showing a greet
 * toast with the gift image and the description given at construction; attachment and errors are
 * ignored.
 */
package com.melrerex.kara.ui.message.conversation

import android.content.Context
import com.melrerex.kara.widget.GreetToast
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class SendMessageCallback(private val context: Context,
                          private val imageUrl: String,
                          private val describe: String) : IRongCallback.ISendMessageCallback {
    override fun onAttached(message: Message?) {

    }

    override fun onSuccess(message: Message?) {
        GreetToast.show(context, imageUrl, describe)
    }

    override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {

    }
}
