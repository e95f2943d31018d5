/*
 * Dialog click handler that opens the coin recharge screen from the user-center fragment's
 * activity context, whatever dialog or view was clicked.
 */
package com.melrerex.kara.ui.user

import android.support.v4.app.DialogFragment
import android.view.View
import com.melrerex.kara.ui.coin.recharge.KisRechargeCoinActivity
import com.melrerex.kara.widget.CustomDialog

/**
 * 充值弹窗监听器
 */
internal class RechargeDialogListener(private val fragment: UserCenterFragment) : CustomDialog.OnClickListener {
    override fun onClick(dialog: DialogFragment?, view: View?) {
        KisRechargeCoinActivity.start(fragment.activityContext)
    }
}
