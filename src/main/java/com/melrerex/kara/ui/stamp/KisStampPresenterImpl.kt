/*
 * Once start runs, this presenter listens on RxBus for MoneyChangedEvent. StampCountSubscriber
 * turns each event into a refresh of the stamp count on the view.
 */
package com.melrerex.kara.ui.stamp

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.MoneyChangedEvent
import com.melrerex.kara.event.RxBus

internal class KisStampPresenterImpl : BasePresenter<KisStampContract.View>(), KisStampContract.Presenter {

    override fun start() {
        subscribeStampUpdates()
    }

    private fun subscribeStampUpdates() {
        RxBus.getInstance().toObservable(MoneyChangedEvent::class.java)
                .subscribe(StampCountSubscriber(this))
    }
}
