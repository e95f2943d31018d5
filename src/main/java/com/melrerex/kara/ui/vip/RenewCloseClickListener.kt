/*
 * Closes the renewal screen on click, whichever view fired it.
 */
package com.melrerex.kara.ui.vip

import android.view.View

class RenewCloseClickListener(private val activity: KisRenewVipActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
