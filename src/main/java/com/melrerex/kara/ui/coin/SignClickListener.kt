/*
 * Click handler that opens KisSignActivity, launched from the coin screen.
 */
package com.melrerex.kara.ui.coin

import android.view.View
import com.melrerex.kara.ui.sign.KisSignActivity

class SignClickListener(private val activity: KisCoinActivity): View.OnClickListener {

    override fun onClick(v: View?){
        KisSignActivity.start(activity)
    }
}
