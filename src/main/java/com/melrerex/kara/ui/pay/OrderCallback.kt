/*
 * Passes the order returned by submitOrder's buyVip request to the presenter's dispatchOrder,
 * together with the channel chosen at submit time.
 */
package com.melrerex.kara.ui.pay

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.OrderBean
import com.melrerex.kara.net.ApiObserver

class OrderCallback(
    private val presenter: PayPresenterImpl,
    private val channel: String,
    basePresenter: BasePresenter<*>
) : ApiObserver<OrderBean>(basePresenter) {

    override fun doOnSuccess(data: OrderBean, msg: String?) {
        PayPresenterImpl.dispatchOrder(presenter, data, channel)
    }
}
