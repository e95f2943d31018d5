/*
 * Dialog click handler that launches the VIP screen from the other-user fragment's host context
 * whenever its button is clicked.
 */
package com.melrerex.kara.ui.user

import android.support.v4.app.DialogFragment
import android.view.View
import com.melrerex.kara.ui.vip.VipActivity
import com.melrerex.kara.widget.CustomDialog

/**
 * 开通VIP弹窗监听器
 */
class VipDialogClickListener(private val fragment: OtherUserCenterFragment) : CustomDialog.OnClickListener {
    override fun onClick(dialog: DialogFragment?, view: View?) {
        VipActivity.LAUNCHER.start(fragment.hostContext)
    }
}
