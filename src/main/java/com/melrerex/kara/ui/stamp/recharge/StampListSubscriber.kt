/*
 * Passes a successful stamp list response to showStampList on the presenter's view, and skips it
 * when the view is null.
 */
package com.melrerex.kara.ui.stamp.recharge

import com.melrerex.kara.model.StampBean
import com.melrerex.kara.net.ApiObserver
import com.melrerex.kara.base.BasePresenter

class StampListSubscriber(private val presenter: RechargeStampPresenterImpl, basePresenter: BasePresenter<*>)
    : ApiObserver<StampBean>(basePresenter) {
    override fun doOnSuccess(data: StampBean, msg: String?) {
        presenter.view?.showStampList(data)
    }
}
