/*
 * Click listener that sends any click to the pay activity's back handling.
 */
package com.melrerex.kara.ui.pay

import android.view.View

internal class BackClickListener(private val mInstance: PayActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        mInstance.onBackPressed()
    }

}
