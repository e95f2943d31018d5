package com.melrerex.kara.ui.vip

import android.view.View

/**
 * The renew entry opens the renewal screen with the products the VIP page has loaded.
 */
class VipPayTagClickListener(private val activity: VipActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        KisRenewVipActivity.start(activity, ArrayList(activity.priceConfig?.pay_tag ?: emptyList()))
    }
}
