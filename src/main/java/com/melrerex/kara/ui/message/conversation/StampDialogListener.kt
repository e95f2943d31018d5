/*
 * Dialog button listener that records a stamp click with AnalyticsHelper and then starts
 * KisStampActivity from the conversation screen, without using the fragment or view.
 */
package com.melrerex.kara.ui.message.conversation

import android.support.v4.app.DialogFragment
import android.view.View
import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.ui.stamp.KisStampActivity
import com.melrerex.kara.widget.CustomDialog

class StampDialogListener(
        private val activity: ConversationActivity
) : CustomDialog.OnClickListener {
    override fun onClick(fragment: DialogFragment, view: View) {
        AnalyticsHelper.trackStampClick()
        KisStampActivity.start(activity)
    }
}
