/*
 * Pairs the VIP screen's view, which receives the price configuration and purchase success, with a
 * presenter that adds nothing to IBasePresenter.
 */
package com.melrerex.kara.ui.vip

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.model.VipPriceConfigBean

interface VipContract {

    interface VipView : IBaseView {
        fun purchaseSuccess()

        fun showPriceConfig(data: VipPriceConfigBean)
    }

    interface VipPresenter : IBasePresenter
}
