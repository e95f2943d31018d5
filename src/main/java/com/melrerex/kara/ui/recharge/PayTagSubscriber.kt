/*
 * Receives a successful pay-tag config response and hands it to the presenter's view for display;
 * nothing happens when no view is attached.
 */
package com.melrerex.kara.ui.recharge

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.PayTagConfigBean
import com.melrerex.kara.net.ApiObserver

 internal class PayTagSubscriber(
        private val presenter: RechargePresenter,
        basePresenter: BasePresenter<*>) : ApiObserver<PayTagConfigBean>(basePresenter) {

    override fun onSuccess(data: PayTagConfigBean, message: String?) {
        presenter.view?.showRechargeList(data)
    }
}
