package com.melrerex.kara.ui.register

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.DataManager

class RegisterPresenter : BasePresenter<KisRegisterContract.View>(), KisRegisterContract.Presenter {

    override fun register(name: String, gender: Int, age: String) {
        // This presenter is passed twice: as the success target and as the base of the observer.
        DataManager.getService().oneKeyRegister(name, gender, age).subscribe(RegisterSubscriber(this, this))
    }
}
