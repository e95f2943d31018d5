/*
 * Reacts to each MoneyChangedEvent by asking the presenter's view, if one is attached, to redraw
 * the balance.
 */
package com.melrerex.kara.ui.recharge

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.EventObserver
import com.melrerex.kara.event.MoneyChangedEvent

internal class MoneySubscriber(
        private val presenter: RechargePresenter, basePresenter: BasePresenter<*>
) : EventObserver<MoneyChangedEvent>(basePresenter) {


    override fun onNext(event: MoneyChangedEvent) {
        presenter.view?.refreshMoney()
    }
}
