/*
 * Passes the user id carried by each ListEvent on RxBus to the feed view's say-hello handler.
 */
package com.melrerex.kara.ui.status

import com.melrerex.kara.event.EventObserver
import com.melrerex.kara.event.ListEvent

class SayHelloEventSubscriber(private val presenter: StatusPresenter) : EventObserver<ListEvent>(presenter) {

    override fun onNext(t: ListEvent) {
        presenter.view?.onReceiveSayHelloEvent(t.getUserId())
    }
}
