/*
 * Click handler that closes the stamp screen by finishing KisStampActivity.
 */
package com.melrerex.kara.ui.stamp

import android.view.View

internal class BackClickListener(private val activity: KisStampActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.finish()
    }
}
