/*
 * Pairs the main screen's view callbacks with its presenter calls; the phone lookup ends in
 * showBoundPhone or showUserInfo, and unread-count events end in showBadge.
 */
package com.melrerex.kara.ui.main

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.model.MyMobileBean

interface MainContract {
    interface View : IBaseView {
        fun showUserInfo(bean: MyMobileBean)
        fun showBadge(count: Int)
        fun showBoundPhone(phone: String)
    }

    interface Presenter : IBasePresenter {
        fun uploadLocation(latitude: String, longitude: String, country: String?, province: String?, city: String?)
        fun loadBoundPhone()
    }
}
