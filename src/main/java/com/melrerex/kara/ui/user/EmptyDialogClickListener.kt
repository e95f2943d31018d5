/*
 * Dialog click listener whose onClick ignores both the dialog and the clicked view.
 */
package com.melrerex.kara.ui.user

import android.support.v4.app.DialogFragment
import android.view.View
import com.melrerex.kara.widget.CustomDialog

/**
 * 空实现监听器
 */
class EmptyDialogClickListener : CustomDialog.OnClickListener {
    override fun onClick(dialog: DialogFragment?, view: View?) {
    }
}
