/*
 * Passes each BuyVipEvent it receives to the presenter's current view, and does nothing when no
 * view is attached.
 */
package com.melrerex.kara.ui.video

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BuyVipEvent
import com.melrerex.kara.event.EventObserver

class BuyVipEventObserver(
    private val presenter: VideoCallPresenterImpl,
    basePresenter: BasePresenter<*>?
) : EventObserver<BuyVipEvent>(basePresenter) {

    override fun onNext(t: BuyVipEvent) {
        presenter.view?.onReceiveBuyVipEvent()
    }
}
