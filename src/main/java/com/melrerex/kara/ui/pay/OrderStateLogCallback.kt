/*
 * Observer for the uploadPayErrorStatus request made by checkOrderState. Its success handler
 * leaves the view untouched for every stat value.
 */
package com.melrerex.kara.ui.pay

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.CheckOrderStateBean
import com.melrerex.kara.net.ApiObserver

class OrderStateLogCallback(private val mPresenter: PayPresenterImpl, baseP: BasePresenter<*>) :
    ApiObserver<CheckOrderStateBean>(baseP) {


    override fun doOnSuccess(data: CheckOrderStateBean, msg: String?) {
        when {
            data.stat == 1 -> {

            }
            else -> {

            }
        }
    }
}
