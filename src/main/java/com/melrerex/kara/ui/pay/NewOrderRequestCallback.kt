/*
 * Routes the result of createOrder by the channel captured at request time. "doky_pt" gets the
 * whole order and "google_in_app" gets only its out-trade number.
 */
package com.melrerex.kara.ui.pay

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.NewOrderBean
import com.melrerex.kara.net.ApiObserver

class NewOrderRequestCallback(
    private val mPresenter: PayPresenterImpl,
    private val mClickChannel: String,
    baseP: BasePresenter<*>
) :
    ApiObserver<NewOrderBean>(baseP) {
    override fun doOnSuccess(data: NewOrderBean, msg: String?) {
        // Any other channel, such as "share_it" or "coda_pt", matches no branch and updates
        // nothing.
        when (mClickChannel) {

            "doky_pt" -> {
                if (mPresenter.view != null) {
                    mPresenter.view!!.showNewOrder(data)
                }
            }
            "google_in_app" -> {
                if (mPresenter.view != null) {
                    mPresenter.view!!.showOutTradeNo(data.outTradeNo)
                }
            }

        }
    }

}
