/*
 * Pairs the profile screen's presenter and view. The presenter takes a user id to load a profile
 * or send a greeting, and answers through showUserInfo and onGreetSuccess.
 */
package com.melrerex.kara.ui.user

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.model.ViewUserInfoBean

class OtherUserCenterContract {

    interface Presenter : IBasePresenter {
        fun loadUserInfo(userId: Long)
        fun greetUser(userId: Long, sex: Int, helloStep: Int)
    }

    interface View : IBaseView {
        fun showUserInfo(data: ViewUserInfoBean)
        fun onGreetSuccess(data: SayHelloBean)
    }
}
