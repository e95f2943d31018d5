/*
 * Routes the reply of the phone lookup started by MainPresenter.loadBoundPhone to the main view,
 * when a view is attached.
 */
package com.melrerex.kara.ui.main

import android.text.TextUtils
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.MyMobileBean
import com.melrerex.kara.net.ApiObserver

class BoundPhoneObserver(
        private val presenter: MainPresenter, basePresenter: BasePresenter<*>?, policy: Int
) : ApiObserver<MyMobileBean>(basePresenter, policy) {
    override fun doOnSuccess(data: MyMobileBean, msg: String?) {
        val phoneNumber = data.bound_phone_number
        // A null or empty number sends the whole bean to showUserInfo instead of showing a phone.
        if (!TextUtils.isEmpty(phoneNumber)) {
            presenter.view?.showBoundPhone(phoneNumber)
        } else {
            presenter.view?.showUserInfo(data)
        }
    }
}
