/*
 * On start it subscribes to purchase events on the RxBus and requests the price configuration;
 * both observers are given this presenter.
 */
package com.melrerex.kara.ui.vip

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BuyVipEvent
import com.melrerex.kara.event.EventObserver
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.model.VipPriceConfigBean
import com.melrerex.kara.net.ApiObserver
import com.melrerex.kara.net.DataManager

/**
 * Loads the VIP products with their privileges, and tells the view when a VIP purchase went through.
 */
class VipPresenterImpl : BasePresenter<VipContract.VipView>(), VipContract.VipPresenter {

    override fun start() {
        // Every BuyVipEvent posted while subscribed calls purchaseSuccess, but only if a view is
        // attached.
        RxBus.getInstance().toObservable(BuyVipEvent::class.java)
            .subscribe(object : EventObserver<BuyVipEvent>(this@VipPresenterImpl) {
                override fun onNext(t: BuyVipEvent) {
                    view?.purchaseSuccess()
                }
            })
        // A result that arrives after the view detaches is dropped by the null-safe view call.
        DataManager.getService().getVipPriceConfig(1)
            .subscribe(object : ApiObserver<VipPriceConfigBean>(this@VipPresenterImpl) {
                override fun doOnSuccess(data: VipPriceConfigBean, msg: String?) {
                    view?.showPriceConfig(data)
                }
            })
    }
}
