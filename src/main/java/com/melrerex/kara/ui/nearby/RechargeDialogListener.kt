package com.melrerex.kara.ui.nearby

import android.support.v4.app.DialogFragment
import android.view.View
import com.melrerex.kara.ui.coin.recharge.KisRechargeCoinActivity
import com.melrerex.kara.widget.CustomDialog

/**
 * Dialog button handler that opens the coin recharge screen from the fragment's activity; the
 * dialog and clicked view are unused.
 */
internal class RechargeDialogListener(private val mFragment: NearbyFragment) : CustomDialog.OnClickListener {

    override fun onClick(dlg: DialogFragment, v: View) {
        KisRechargeCoinActivity.start(mFragment.mActivity)
    }
}
