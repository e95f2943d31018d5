package com.melrerex.kara.ui.message.conversation

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.EventObserver
import com.melrerex.kara.event.MessageExtraEvent
import com.orhanobut.logger.Logger

class MessageExtraSubscriber(private val presenter: ConversationPresenter,basePresenter: BasePresenter<*>)
    : EventObserver<MessageExtraEvent>(basePresenter) {

    override fun onNext(t: MessageExtraEvent) {
        // Matches when the event's targetId occurs anywhere within this conversation's targetId,
        // not only when the two are equal.
        if (presenter.targetId != null && presenter.targetId!!.contains(t.targetId)) {
            val extra = t.messageExtra
            Logger.a("extraType:" + extra.extraType)
            presenter.setStatusByExtra(extra)
        }
    }
}
