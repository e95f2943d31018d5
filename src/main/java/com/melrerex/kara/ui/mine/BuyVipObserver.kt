/*
 * Forwards each BuyVipEvent to the MinePresenter's current view as onReceiveBuyVipEvent, and does
 * nothing while that view is null.
 */
package com.melrerex.kara.ui.mine

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BuyVipEvent
import com.melrerex.kara.event.EventObserver

class BuyVipObserver(
    private val presenter: MinePresenter,
    basePresenter: BasePresenter<*>
) : EventObserver<BuyVipEvent>(basePresenter) {

    override fun onNext(t: BuyVipEvent) {
        presenter.view?.onReceiveBuyVipEvent()
    }
}
