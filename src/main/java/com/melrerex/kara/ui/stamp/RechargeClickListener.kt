/*
 * Records a recharge-stamp click through AnalyticsHelper, then opens RechargeStampActivity from
 * the stamp screen.
 */
package com.melrerex.kara.ui.stamp

import android.view.View
import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.ui.stamp.recharge.RechargeStampActivity

internal class RechargeClickListener(private val activity: KisStampActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Each tap is logged before the recharge screen opens.
        AnalyticsHelper.onRechargeStampClick()
        RechargeStampActivity.start(activity)
    }
}
