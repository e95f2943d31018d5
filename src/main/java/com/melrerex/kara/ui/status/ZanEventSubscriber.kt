/*
 * Passes the dynamic id of each ZanEvent on RxBus, such as StatusDetailActivity posts after a
 * like, to the feed view.
 */
package com.melrerex.kara.ui.status

import com.melrerex.kara.event.EventObserver
import com.melrerex.kara.event.ZanEvent

class ZanEventSubscriber(private val presenter: StatusPresenter) : EventObserver<ZanEvent>(presenter) {

    override fun onNext(t: ZanEvent) {
        presenter.view?.onReceiveZanEvent(t.getDynamicId())
    }
}
