/*
 * Turns each MoneyChangedEvent into a refreshMoney call on the presenter's view, without reading
 * the event's contents.
 */
package com.melrerex.kara.ui.stamp

import com.melrerex.kara.event.EventObserver
import com.melrerex.kara.event.MoneyChangedEvent

internal class StampCountSubscriber(private val presenter: KisStampPresenterImpl) : EventObserver<MoneyChangedEvent>(presenter) {

    override fun onNext(event: MoneyChangedEvent) {
        // Nothing happens when no view is attached.
        presenter.view?.refreshMoney()
    }
}
