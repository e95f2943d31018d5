/*
 * Observer for the registration request: once ApiObserver reports success, it passes the returned
 * LoginBean to the view, if one is still attached.
 */
package com.melrerex.kara.ui.register

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.LoginBean
import com.melrerex.kara.net.ApiObserver

class RegisterSubscriber(private val presenter: RegisterPresenter,
                         base: BasePresenter<KisRegisterContract.View>)
    : ApiObserver<LoginBean>(base) {

    override fun doOnSuccess(data: LoginBean, message: String?) {
        presenter.view?.onRegisterSuccess(data)
    }
}
