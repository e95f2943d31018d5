/*
 * Passes the whole order created by createDokyOrder to the view's showNewOrder, and drops it when
 * no view is attached.
 */
package com.melrerex.kara.ui.pay

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.NewOrderBean
import com.melrerex.kara.net.ApiObserver

class NewOrderCallback(
    private val mPresenter: PayPresenterImpl,
    baseP: BasePresenter<*>
) :
    ApiObserver<NewOrderBean>(baseP) {
    override fun doOnSuccess(data: NewOrderBean, msg: String?) {
        if (mPresenter.view != null) {
            mPresenter.view!!.showNewOrder(data)
        }
    }

}
