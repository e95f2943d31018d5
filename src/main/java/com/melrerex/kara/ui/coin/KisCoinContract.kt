/*
 * Pairs the coin screen's view, which can refresh its balance, with its presenter.
 */
package com.melrerex.kara.ui.coin

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView

class KisCoinContract {

    interface Presenter : IBasePresenter {

    }

    interface View : IBaseView {
        fun refreshMoney()
    }
}
