/*
 * On click, fills the report_number string format with the user's service number and shows the
 * text in the custom service dialog, whose button uses the no-op DismissDialogListener.
 */
package com.melrerex.kara.ui.message

import android.view.View
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.util.DialogFactory

class ReportNumberClickListener(
        private val fragment: MessageFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val format = fragment.getString(R.string.report_number)
        val text = format.format(UserData.getInstance().serviceNumber)
        DialogFactory.showCustomServiceDialog(fragment.childFragmentManager, text, DismissDialogListener)
    }
}
