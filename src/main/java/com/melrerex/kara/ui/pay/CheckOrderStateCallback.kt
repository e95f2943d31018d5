/*
 * Handles the order-state query sent by createCodaOrder and keeps the pay type the caller passed,
 * 16 or 18 from the retry dialog. A stat of 1 shows the paid result for that type. Any other stat,
 * an API failure or a thrown error shows the order as unpaid.
 */
package com.melrerex.kara.ui.pay

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.CheckOrderStateBean
import com.melrerex.kara.net.ApiObserver

class CheckOrderStateCallback(
    private val mPresenter: PayPresenterImpl,
    private val mPayType: Int,
    baseP: BasePresenter<*>
) :
    ApiObserver<CheckOrderStateBean>(baseP) {

    /**
     * A thrown error gets the same unpaid prompt as an unpaid order, so the user always sees a
     * result.
     */
    override fun onError(e: Throwable) {
        if (mPresenter.view != null) {
            mPresenter.view!!.showOrderUnpaid()
        }
    }

    override fun doOnSuccess(data: CheckOrderStateBean, msg: String?) {

        when {

            data.stat == 1 -> {
                if (mPresenter.view != null) {
                    mPresenter.view!!.showPayResult(mPayType)
                }
            }
            else -> {
                if (mPresenter.view != null) {
                    mPresenter.view!!.showOrderUnpaid()
                }


            }
        }
    }

    override fun doOnFailure(errCode: Int, errMsg: String?) {
        if (mPresenter.view != null) {
            mPresenter.view!!.showOrderUnpaid()
        }
    }
}
