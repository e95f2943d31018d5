/*
 * Receives the server's reply to sendGift and passes it to the view's showSendGift; the call is
 * skipped when no view is attached.
 */
package com.melrerex.kara.ui.message.conversation

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.SendGiftBean
import com.melrerex.kara.net.ApiObserver

class SendGiftCallback(private val presenter: ConversationPresenter, basePresenter: BasePresenter<*>, policy: Int)
    : ApiObserver<SendGiftBean>(basePresenter, policy) {
    override fun doOnSuccess(t: SendGiftBean, message: String?) {
        presenter.view?.showSendGift(t)
    }
}
