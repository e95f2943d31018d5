/*
 * Click handler that opens KisRechargeCoinActivity, using the coin screen as the launching
 * context.
 */
package com.melrerex.kara.ui.coin

import android.view.View
import com.melrerex.kara.ui.coin.recharge.KisRechargeCoinActivity

class RechargeClickListener(private val activity: KisCoinActivity): View.OnClickListener {

        override fun onClick(v: View?) {
            KisRechargeCoinActivity.start(activity)
        }

}
