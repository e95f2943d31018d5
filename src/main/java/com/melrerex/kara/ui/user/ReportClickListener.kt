/*
 * Handles the report item of the profile's more menu. It shows a report-success toast and closes
 * the popup, and takes no other action.
 */
package com.melrerex.kara.ui.user

import android.view.View
import android.widget.Toast
import com.melrerex.kara.R
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.widget.CustomPopupWindow

class ReportClickListener(
    private val fragment: OtherUserCenterFragment,
    private val popupWindow: CustomPopupWindow
) : View.OnClickListener {
    override fun onClick(v: View?) {
        Toast.makeText(
            MyApplication.application,
            fragment.getString(R.string.dynamic_action_report_success),
            Toast.LENGTH_SHORT
        ).show()
        popupWindow.dismiss()
    }
}
