/*
 * Updates the conversation title from title events whose targetId equals the presenter's; events
 * for other conversations, or any event before setTargetId, leave the title as it was.
 */
package com.melrerex.kara.ui.message.conversation

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.ConversationTitleEvent
import com.melrerex.kara.event.EventObserver

class ResetTitleSubscriber(private val presenter: ConversationPresenter, basePresenter: BasePresenter<*>)
    : EventObserver<ConversationTitleEvent>(basePresenter) {

    override fun onNext(t: ConversationTitleEvent) {
        // Only events for this conversation's targetId, as in MessageExtraSubscriber.
        if (presenter.targetId != null && presenter.targetId == t.targetId) {
            presenter.view?.showTitle(t.title)
        }
    }
}
