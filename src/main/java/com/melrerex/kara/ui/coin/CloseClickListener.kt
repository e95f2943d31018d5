/*
 * Click handler that finishes the given coin screen, closing it.
 */
package com.melrerex.kara.ui.coin

import android.view.View

class CloseClickListener(private val activity: KisCoinActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.finish()
    }

}
