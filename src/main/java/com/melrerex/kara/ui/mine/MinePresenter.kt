/*
 * Loads the current user's info with a policy chosen by first-load state. In start it subscribes
 * to VIP, sign-in and profile events on the main thread, each handled by an observer that calls
 * the view.
 */
package com.melrerex.kara.ui.mine

import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BuyVipEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.event.SignEvent
import com.melrerex.kara.event.UserInfoEvent
import com.melrerex.kara.net.DataManager
import io.reactivex.android.schedulers.AndroidSchedulers

class MinePresenter : BasePresenter<KisMineContract.View>(), KisMineContract.Presenter {

    /**
     * Cleared only by UserInfoObserver on a successful load, so failed requests keep using policy
     * 1.
     */
    internal var firstLoad = true

    override fun loadUserInfo() {
        // policy 1 for the first request, 0 for later refreshes
        DataManager.getService().getUserInfo(UserData.getInstance().userId)
            .subscribe(UserInfoObserver(this@MinePresenter, this, if (firstLoad) 1 else 0))
    }

    /**
     * Each call adds three more subscriptions, so repeated calls would deliver every event several
     * times.
     */
    override fun start() {
        RxBus.getDefault().toObservable(BuyVipEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BuyVipObserver(this, this))

        RxBus.getDefault().toObservable(SignEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SignObserver(this, this))

        RxBus.getDefault().toObservable(UserInfoEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserInfoEventObserver(this, this))
    }
}
