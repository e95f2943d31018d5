/*
 * Pairs the stamp recharge view and presenter: loadStamps fetches packages, and the view shows
 * them in showStampList and reacts to buy events.
 */
package com.melrerex.kara.ui.stamp.recharge

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.model.StampBean

interface RechargeStampContract {

    interface RechargeStampView : IBaseView {

        fun showStampList(data: StampBean)

        fun onReceiveBuyStampEvent()
    }

    interface RechargeStampPresenter : IBasePresenter {

        fun loadStamps()
    }
}
