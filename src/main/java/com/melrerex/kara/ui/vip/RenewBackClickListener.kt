/*
 * Closes the renewal screen when its back control is clicked.
 */
package com.melrerex.kara.ui.vip

import android.view.View

class RenewBackClickListener(private val activity: KisRenewVipActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
