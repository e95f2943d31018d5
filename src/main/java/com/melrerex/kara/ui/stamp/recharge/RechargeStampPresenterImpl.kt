/*
 * Connects the stamp recharge screen to its data. start subscribes to BuyStampEvent on RxBus, and
 * loadStamps fetches the stamp list, with each result reaching the view through its own subscriber
 * class.
 */
package com.melrerex.kara.ui.stamp.recharge

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BuyStampEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.net.DataManager

class RechargeStampPresenterImpl : BasePresenter<RechargeStampContract.RechargeStampView>()
        , RechargeStampContract.RechargeStampPresenter {

    override fun start() {
        // Buy events are received only after start runs.
        subscribeBuyEvent()
    }

    private fun subscribeBuyEvent() {
        RxBus.getInstance().toObservable(BuyStampEvent::class.java)
                .subscribe(BuyStampEventSubscriber(this, this))
    }

    override fun loadStamps() {
        DataManager.getService()
                .getStampList()
                .subscribe(StampListSubscriber(this, this))
    }
}
