/*
 * Reacts to each BuyVipEvent delivered to this EventObserver by telling the owner's view, when
 * present, that the VIP payment succeeded.
 */
package com.melrerex.kara.ui.loveme

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BuyVipEvent
import com.melrerex.kara.event.EventObserver

class LoveMeRefreshObserver internal constructor(private val owner: LoveMePersonPresenter,
                            presenter: BasePresenter<*>) : EventObserver<BuyVipEvent>(presenter) {

    override fun onNext(t: BuyVipEvent) {
        owner.view?.payVipSuccess()
    }
}
