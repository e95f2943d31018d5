/*
 * Forwards each BuyStampEvent to onReceiveBuyStampEvent on the presenter's view, and drops the
 * event when that view is null.
 */
package com.melrerex.kara.ui.stamp.recharge

import com.melrerex.kara.event.BuyStampEvent
import com.melrerex.kara.event.EventObserver
import com.melrerex.kara.base.BasePresenter

class BuyStampEventSubscriber(private val presenter: RechargeStampPresenterImpl,
                              basePresenter: BasePresenter<*>) : EventObserver<BuyStampEvent>(basePresenter) {
    override fun onNext(t: BuyStampEvent) {
        presenter.view?.onReceiveBuyStampEvent()
    }
}
