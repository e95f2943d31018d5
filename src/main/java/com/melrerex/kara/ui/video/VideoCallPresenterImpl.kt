/*
 * Presenter for the video call screen. It sends reject feedback for a target through the API
 * service, and once start runs it passes BuyVipEvent bus events on to the view.
 */
package com.melrerex.kara.ui.video

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BuyVipEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.net.DataManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoCallPresenterImpl : BasePresenter<VideoCallContract.VideoCallView>(), VideoCallContract.VideoCallPresenter {

    override fun submitRejectFeedback(targetId: String) {
        // The presenter is passed both as the owning presenter and as the BasePresenter, with
        // policy 0.
        DataManager.getService().refuseVideoSayHello(targetId).subscribe(
            RejectFeedbackObserver(this, this, 0)
        )
    }

    override fun start() {
        // Each call to start makes a new subscription, and delivery happens on the main thread
        // because the observer calls into the view.
        RxBus.getDefault().toObservable(BuyVipEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BuyVipEventObserver(this, this))

    }

}
