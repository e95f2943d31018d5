/*
 * Splash presenter that sends activation and login requests through the service from DataManager.
 */
package com.melrerex.kara.ui.splash

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.DataManager

internal class SplashPresenterImpl : BasePresenter<SplashContract.View>(), SplashContract.Presenter {

    override fun registerDevice(imei: String) {
        // Activation results go to SplashDataObserver, with this presenter as both its owner and
        // its BasePresenter, and with policy 0.
        DataManager.getService().activate(imei)
                .subscribe(SplashDataObserver(this, this, 0))
    }

    override fun login(latitude: String, longitude: String, account: String?, password: String?,cityNo: String?) {
        // A null account or password is sent as an empty string, and the reply goes to
        // LoginSubscriber, not to the view.
        DataManager.getService().login(account.orEmpty(), password.orEmpty()).subscribe(LoginSubscriber())
    }

    override fun start() {

    }
}
