/*
 * start subscribes to money-change events and then fetches the pay-tag config. Both subscribers
 * are given this presenter twice, as their target and as their base. Results reach the screen only
 * through the presenter's nullable view.
 */
package com.melrerex.kara.ui.recharge

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.MoneyChangedEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.net.DataManager
import io.reactivex.android.schedulers.AndroidSchedulers

class RechargePresenter : BasePresenter<KisRechargeContract.View>(), KisRechargeContract.Presenter {

    private fun requestPayTags() {
        DataManager.getService().getPayTagConfig(false)
                .subscribe(PayTagSubscriber(this, this))
    }

    override fun start() {
        RxBus.getInstance().toObservable(MoneyChangedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MoneySubscriber(this, this))
        requestPayTags()
    }

}
