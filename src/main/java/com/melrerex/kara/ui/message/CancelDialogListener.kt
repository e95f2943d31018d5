/*
 * Dialog click listener that only invokes the no-op CancelAction, so a click has no effect here.
 */
package com.melrerex.kara.ui.message

import android.support.v4.app.DialogFragment
import android.view.View
import com.melrerex.kara.widget.CustomDialog

object CancelDialogListener : CustomDialog.OnClickListener {
    override fun onClick(fragment: DialogFragment, view: View) {
        CancelAction()
    }
}
