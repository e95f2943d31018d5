/*
 * Pairs the recharge screen with its presenter: the view takes the fetched pay-tag list and calls
 * to redraw the balance.
 */
package com.melrerex.kara.ui.recharge

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.model.PayTagConfigBean

class KisRechargeContract {

    interface View : IBaseView {

        fun showRechargeList(data: PayTagConfigBean)

        fun refreshMoney()
    }

    interface Presenter : IBasePresenter
}
