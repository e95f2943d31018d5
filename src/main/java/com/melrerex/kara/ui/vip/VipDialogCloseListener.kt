/*
 * Finishes the VIP screen whenever the custom dialog's button is clicked, regardless of the dialog
 * or view.
 */
package com.melrerex.kara.ui.vip

import android.support.v4.app.DialogFragment
import android.view.View
import com.melrerex.kara.widget.CustomDialog

class VipDialogCloseListener(private val activity: VipActivity) : CustomDialog.OnClickListener {

    override fun onClick(dialog: DialogFragment?, which: View?) {
        activity.finish()
    }
}
