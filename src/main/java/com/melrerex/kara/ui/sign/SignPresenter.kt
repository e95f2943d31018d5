/*
 * Starts the two network calls and subscribes a new observer for each. The presenter is passed
 * both as the owner whose view receives results and as ApiObserver's base.
 */
package com.melrerex.kara.ui.sign

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.DataManager

class SignPresenter : BasePresenter<KisSignContract.View>(), KisSignContract.Presenter {
    override fun signIn(position: Int) {
        DataManager.getService().sign().subscribe(SignObserver(this, position, this))
    }

    override fun loadSignLog() {
        DataManager.getService().getSignLog().subscribe(SignLogObserver(this, this))
    }

}
