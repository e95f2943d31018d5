/*
 * Sends a one-key registration request with name, sex and birthday, and lets a RegisterSubscriber
 * bound to this presenter handle the reply.
 */
package com.melrerex.kara.ui.register

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.DataManager

class RegisterPresenter : BasePresenter<KisRegisterContract.View>(), KisRegisterContract.Presenter {

    override fun register(name: String, sex: Int, birthday: String) {
        DataManager.getService().oneKeyRegister(name, sex, birthday).subscribe(RegisterSubscriber(this, this))
    }
}
