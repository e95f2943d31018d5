package com.melrerex.kara.ui.voice

import android.support.v4.app.DialogFragment
import android.view.View
import com.melrerex.kara.ui.coin.recharge.KisRechargeCoinActivity
import com.melrerex.kara.widget.CustomDialog

/** Balance too low for the gift: opens the coin recharge screen. */
internal class RechargeDialogListener(private val activity: SingleVoiceActivity) : CustomDialog.OnClickListener {

    override fun onClick(dlg: DialogFragment, v: View) {
        KisRechargeCoinActivity.start(activity)
    }
}
