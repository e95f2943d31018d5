/*
 * Hands the pay URL returned by loadPayUrl to the view's showPayUrl, and drops it when no view is
 * attached.
 */
package com.melrerex.kara.ui.pay

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.PayUrlBean
import com.melrerex.kara.net.ApiObserver

class PayUrlCallback(private val mPresenter: PayPresenterImpl, baseP: BasePresenter<*>) :
    ApiObserver<PayUrlBean>(baseP) {

    override fun doOnSuccess(data: PayUrlBean, msg: String?) {
        if (mPresenter.view != null) {
            mPresenter.view!!.showPayUrl(data)
        }
    }
}
