/*
 * Same flow as ReportNumberClickListener, formatting report_number with the service number into
 * the custom service dialog, but its button uses the no-op CancelDialogListener.
 */
package com.melrerex.kara.ui.message

import android.view.View
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.util.DialogFactory

class ReportNumberLinkListener(
        private val fragment: MessageFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val format = fragment.getString(R.string.report_number)
        val text = format.format(UserData.getInstance().serviceNumber)
        DialogFactory.showCustomServiceDialog(fragment.childFragmentManager, text, CancelDialogListener)
    }
}
