/*
 * Pairs the register screen with its presenter: register takes name, sex and birthday, and
 * onRegisterSuccess returns the login result.
 */
package com.melrerex.kara.ui.register

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.model.LoginBean

interface KisRegisterContract {
    interface View : IBaseView {
        fun onRegisterSuccess(data: LoginBean)
    }

    interface Presenter : IBasePresenter {
        fun register(name: String, sex: Int, birthday: String)
    }
}
