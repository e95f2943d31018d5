/*
 * Receives the server's answer to verifyOrder. A stat of 1 shows the paid result with type 17, the
 * value channelToType gives "google_in_app". Any other stat shows the order as unpaid.
 */
package com.melrerex.kara.ui.pay

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.CheckOrderStateBean
import com.melrerex.kara.net.ApiObserver

class CheckGoogleOrderCallback(
    private val mPresenter: PayPresenterImpl,
    baseP: BasePresenter<*>
) :
    ApiObserver<CheckOrderStateBean>(baseP) {

    override fun doOnSuccess(data: CheckOrderStateBean, msg: String?) {
        when {

            data.stat == 1 -> {
                // The view is checked before each use, so nothing is shown when no view is
                // attached.
                if (mPresenter.view != null) {
                    mPresenter.view!!.showPayResult(17)
                }
            }
            else -> {
                if (mPresenter.view != null) {
                    mPresenter.view!!.showOrderUnpaid()
                }


            }
        }
    }
}
