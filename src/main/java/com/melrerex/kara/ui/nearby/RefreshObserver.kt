package com.melrerex.kara.ui.nearby

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BuyVipEvent
import com.melrerex.kara.event.EventObserver

class RefreshObserver(
    private val presenter: NearbyPresenter,
    basePresenter: BasePresenter<*>
) : EventObserver<BuyVipEvent>(basePresenter) {

    /**
     * Any BuyVipEvent reloads the list from page 1; the event's content is not read.
     */
    override fun onNext(event: BuyVipEvent) {
        presenter.view?.getRefreshData()
    }
}
