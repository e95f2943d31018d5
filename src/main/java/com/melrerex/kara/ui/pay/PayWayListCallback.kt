/*
 * Passes the pay-way list requested by the presenter's start to showPayWays, and drops it when no
 * view is attached.
 */
package com.melrerex.kara.ui.pay

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.PayWayListBean
import com.melrerex.kara.net.ApiObserver

class PayWayListCallback(
    private val mPresenter: PayPresenterImpl,
    baseP: BasePresenter<*>
) :
    ApiObserver<PayWayListBean>(baseP) {

    override fun doOnSuccess(data: PayWayListBean, msg: String?) {
        if (mPresenter.view != null) {
            mPresenter.view!!.showPayWays(data)
        }
    }
}
