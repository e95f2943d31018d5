/*
 * Receives PaySuccessEvent posts from RxBus and logs each one. Every event, whatever its type, is
 * then passed to showPayResult when a view is attached.
 */
package com.melrerex.kara.ui.pay

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.EventObserver
import com.melrerex.kara.event.PaySuccessEvent
import com.orhanobut.logger.Logger

class PaySuccessSubscriber(
    private val mPresenter: PayPresenterImpl,
    baseP: BasePresenter<*>
) :
    EventObserver<PaySuccessEvent>(baseP) {

    override fun onNext(event: PaySuccessEvent) {
        Logger.d("PaySuccessNotification: 支付推送事件")
        when (event.type) {
            1 -> {

            }
            2 -> {

            }
        }
        if (mPresenter.view != null) {
            mPresenter.view!!.showPayResult(event.type)
        }

    }

}
