/*
 * Refreshes the view's list each time a bitmap-loaded event arrives after start() registers it;
 * the event's own data is not read.
 */
package com.melrerex.kara.ui.message.conversation

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BitmapLoadedEvent
import com.melrerex.kara.event.EventObserver

class SendGiftRefreshSubscriber(private val presenter: ConversationPresenter,basePresenter: BasePresenter<*>)
    : EventObserver<BitmapLoadedEvent>(basePresenter) {

    override fun onNext(t: BitmapLoadedEvent) {
        presenter.view?.refreshList()
    }
}
