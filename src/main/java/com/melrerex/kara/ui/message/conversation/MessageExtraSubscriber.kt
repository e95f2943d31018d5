/*
 * Takes message-extra events, keeps only those for the presenter's current targetId, logs the
 * extra's type and hands the extra to setStatusByExtra, which may show reply options.
 */
package com.melrerex.kara.ui.message.conversation

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.EventObserver
import com.melrerex.kara.event.MessageExtraEvent
import com.orhanobut.logger.Logger

class MessageExtraSubscriber(private val presenter: ConversationPresenter,basePresenter: BasePresenter<*>)
    : EventObserver<MessageExtraEvent>(basePresenter) {

    override fun onNext(t: MessageExtraEvent) {
        // Only events for this conversation's targetId.
        if (presenter.targetId != null && presenter.targetId == t.targetId) {
            val extra = t.messageExtra
            Logger.d("extraType:" + extra.extraType)
            presenter.setStatusByExtra(extra)
        }
    }
}
