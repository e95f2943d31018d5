/*
 * Click handler that finishes the given sign-in activity, closing the screen.
 */
package com.melrerex.kara.ui.sign

import android.view.View

internal class FinishOnClickListener(private val activity: KisSignActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }

}
