/*
 * Loads the coin list through DataManager and, once start runs, listens on RxBus for money
 * changes. Both streams feed observers that report back to the attached view.
 */
package com.melrerex.kara.ui.coin.recharge

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.MoneyChangedEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.net.DataManager

class KisRechargeCoinPresenter : BasePresenter<KisRechargeCoinContract.View>(),KisRechargeCoinContract.Presenter{


    /**
     * 充值事件监听
     */
    private fun subscribeRechargeEvent() {
        // Each MoneyChangedEvent posted after this subscription triggers the view's refreshMoney
        // through CoinCountObserver.
        RxBus.getDefault().toObservable(MoneyChangedEvent::class.java)
            .subscribe(CoinCountObserver(this, this))
    }

    override fun loadCoinList() {
        DataManager.getService().getCoinList().subscribe(CoinListObserver(this, this))
    }

    override fun start() {
        subscribeRechargeEvent()
    }
}
