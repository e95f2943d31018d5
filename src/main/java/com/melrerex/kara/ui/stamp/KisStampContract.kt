/*
 * Stamp screen contract: the presenter calls refreshMoney on the view to redraw the balance.
 */
package com.melrerex.kara.ui.stamp

import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.base.IBasePresenter

interface KisStampContract {

    interface View : IBaseView {
        fun refreshMoney()
    }

    interface Presenter : IBasePresenter

}
