/*
 * Relays each BuyVipEvent to the owning LookMePersonPresenter's view as a VIP payment success, and
 * does nothing while mView is null.
 */
package com.melrerex.kara.ui.lookme

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BuyVipEvent
import com.melrerex.kara.event.EventObserver

class LookMeRefreshObserver(private val owner: LookMePersonPresenter, presenter: BasePresenter<*>) :
        EventObserver<BuyVipEvent>(presenter) {
    override fun onNext(t: BuyVipEvent) {
        owner.mView?.payVipSuccess()
    }
}
