/*
 * Drives the main screen. start subscribes to unread-count events on RxBus and reloads the config,
 * while loadBoundPhone and uploadLocation send network requests. The replies of these requests go
 * to observer classes that hold this presenter and reach its view.
 */
package com.melrerex.kara.ui.main

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.config.ConfigRepository
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.event.UnreadCountEvent
import com.melrerex.kara.net.DataManager

class MainPresenter : BasePresenter<MainContract.View>(), MainContract.Presenter {

    override fun uploadLocation(latitude: String, longitude: String, country: String?, province: String?, city: String?) {
        // Only latitude, longitude, province and city reach uploadGeo; country is accepted but not
        // passed on, and the last argument is null.
        DataManager.getService()
                .uploadGeo(latitude, longitude, province, city, null)
                .subscribe(LocationUploadObserver(this, this, 0))
    }

    override fun loadBoundPhone() {
        DataManager.getService()
                .getMyMobile()
                .subscribe(BoundPhoneObserver(this, this, 0))
    }

    override fun start() {
        RxBus.getInstance().toObservable(UnreadCountEvent::class.java)
                .subscribe(UnreadCountObserver(this, this))

        ConfigRepository.getInstance().loadConfig(true)
    }
}
