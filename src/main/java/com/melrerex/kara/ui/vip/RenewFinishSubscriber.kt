package com.melrerex.kara.ui.vip

import com.melrerex.kara.event.BuyVipEvent
import io.reactivex.functions.Consumer

/**
 * A VIP purchase closes the renewal screen.
 */
class RenewFinishSubscriber(private val activity: KisRenewVipActivity) : Consumer<BuyVipEvent> {

    override fun accept(t: BuyVipEvent) {
        activity.finish()
    }
}
