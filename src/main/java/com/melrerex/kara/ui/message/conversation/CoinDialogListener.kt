/*
 * Dialog button listener that starts KisRechargeCoinActivity from the conversation screen; the
 * dialog fragment and the clicked view are not used.
 */
package com.melrerex.kara.ui.message.conversation

import android.support.v4.app.DialogFragment
import android.view.View
import com.melrerex.kara.ui.coin.recharge.KisRechargeCoinActivity
import com.melrerex.kara.widget.CustomDialog

class CoinDialogListener(private val activity: ConversationActivity) : CustomDialog.OnClickListener {
    override fun onClick(fragment: DialogFragment, view: View) {
        KisRechargeCoinActivity.start(activity)
    }
}
