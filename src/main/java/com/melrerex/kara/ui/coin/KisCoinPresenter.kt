/*
 * Once start() runs, subscribes to MoneyChangedEvent on RxBus and has the view refresh its shown
 * balance for each event.
 */
package com.melrerex.kara.ui.coin

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.MoneyChangedEvent
import com.melrerex.kara.event.RxBus

class KisCoinPresenter : BasePresenter<KisCoinContract.View>(), KisCoinContract.Presenter {

    private fun observeRechargeEvents() {
        RxBus.getInstance().toObservable(MoneyChangedEvent::class.java)
                .subscribe(CoinChangeObserver(this, this))
    }

    override fun start() {
        observeRechargeEvents()
    }
}
