/*
 * Turns each money-change event into a balance refresh on the coin screen.
 */
package com.melrerex.kara.ui.coin

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.EventObserver
import com.melrerex.kara.event.MoneyChangedEvent

class CoinChangeObserver(private val presenter:KisCoinPresenter, basePresenter: BasePresenter<*>) : EventObserver<MoneyChangedEvent>(basePresenter) {
    override fun onNext(event: MoneyChangedEvent) {
        // The event's data is unused, and a null view skips the refresh.
        presenter.view?.refreshMoney()
    }
}
