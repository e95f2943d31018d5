/*
 * Routes the back control through onBackPressed, so the activity's own back handling applies.
 */
package com.melrerex.kara.ui.vip

import android.view.View

class VipBackClickListener(private val activity: VipActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
