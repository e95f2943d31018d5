/*
 * Dialog button listener that closes the pay activity whichever dialog or button triggered it.
 */
package com.melrerex.kara.ui.pay

import android.support.v4.app.DialogFragment
import android.view.View
import com.melrerex.kara.widget.CustomDialog

class DialogFinishListener(private val mInstance: PayActivity) :
    CustomDialog.OnClickListener {

    override fun onClick(dialog: DialogFragment?, which: View?) {
        mInstance.finish()
    }

}
