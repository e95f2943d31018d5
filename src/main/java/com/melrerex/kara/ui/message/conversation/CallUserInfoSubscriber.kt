/*
 * Receives call-invite events from the bus and passes the caller info in each one to the
 * conversation view, if a view is attached.
 */
package com.melrerex.kara.ui.message.conversation

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.CallInviteEvent
import com.melrerex.kara.event.EventObserver

class CallUserInfoSubscriber(private val presenter: ConversationPresenter, basePresenter: BasePresenter<*>)
    : EventObserver<CallInviteEvent>(basePresenter) {

    override fun onNext(t: CallInviteEvent) {
        presenter.view?.showCallUser(t.callUserInfo)
    }
}
