/*
 * Pairs the sign-in screen's view callbacks with its presenter requests. The position given to
 * signIn comes back unchanged in onSignSuccess, so the tapped cell can be updated.
 */
package com.melrerex.kara.ui.sign

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.model.SignBean
import com.melrerex.kara.model.SignLogBean

class KisSignContract {
    interface View : IBaseView {
        fun showSignLog(data: SignLogBean)
        fun onSignSuccess(position: Int, data: SignBean)

    }

    interface Presenter : IBasePresenter {
        fun loadSignLog()
        fun signIn(position: Int)

    }
}
