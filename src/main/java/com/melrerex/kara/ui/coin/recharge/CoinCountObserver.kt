/*
 * Refreshes the recharge screen's coin balance on every MoneyChangedEvent by asking the
 * presenter's current view, if one is attached, to re-read it.
 */
package com.melrerex.kara.ui.coin.recharge

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.EventObserver
import com.melrerex.kara.event.MoneyChangedEvent

class CoinCountObserver(private val presenter: KisRechargeCoinPresenter, basePresenter: BasePresenter<*>) :
        EventObserver<MoneyChangedEvent>(basePresenter) {

    override fun onNext(t: MoneyChangedEvent) {
        presenter.view?.refreshMoney()
    }

}
