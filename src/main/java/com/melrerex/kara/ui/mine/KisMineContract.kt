/*
 * Defines the contract for the "me" screen: the presenter loads user info, and the view shows it
 * and reacts to profile, sign-in and VIP events.
 */
package com.melrerex.kara.ui.mine

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.event.UserInfoEvent
import com.melrerex.kara.model.ViewUserInfoBean

interface KisMineContract {

    interface View : IBaseView {
        fun showUserInfo(data: ViewUserInfoBean)
        fun userDataChangeSuccessEvent(data: UserInfoEvent)
        fun signSuccessEvent()
        fun onReceiveBuyVipEvent()
    }

    interface Presenter : IBasePresenter {
        fun loadUserInfo()
    }
}
