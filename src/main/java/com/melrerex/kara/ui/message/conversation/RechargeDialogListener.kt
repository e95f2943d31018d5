/*
 * Dialog button listener that starts KisRechargeCoinActivity from the conversation screen, the
 * same as CoinDialogListener, and does not use its arguments.
 */
package com.melrerex.kara.ui.message.conversation

import android.support.v4.app.DialogFragment
import android.view.View
import com.melrerex.kara.ui.coin.recharge.KisRechargeCoinActivity
import com.melrerex.kara.widget.CustomDialog

class RechargeDialogListener(
        private val activity: ConversationActivity
) : CustomDialog.OnClickListener {
    override fun onClick(fragment: DialogFragment, view: View) {
        KisRechargeCoinActivity.start(activity)
    }
}
