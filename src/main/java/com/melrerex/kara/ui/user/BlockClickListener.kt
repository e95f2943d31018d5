/*
 * Handles a tap on the block item of the profile's more menu. Each tap adds one to the fragment's
 * blockCount, and the parity of the new count picks the item label and the toast: odd means
 * blocked, even means unblocked. showMorePopup uses the same parity rule to label the item. The
 * popup is dismissed after every tap.
 */
package com.melrerex.kara.ui.user

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.melrerex.kara.R
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.widget.CustomPopupWindow

class BlockClickListener(
    private val fragment: OtherUserCenterFragment,
    private val blockText: TextView,
    private val popupWindow: CustomPopupWindow
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.blockCount += 1
        if (fragment.blockCount % 2 == 0) {
            blockText.text = fragment.getString(R.string.btn_common_black)
            if (fragment.blockCount != 0) {
                Toast.makeText(
                    MyApplication.application,
                    fragment.getString(R.string.other_home_tips_cancel_success),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            blockText.text = fragment.getString(R.string.other_home_cancel_black)
            Toast.makeText(
                MyApplication.application,
                fragment.getString(R.string.other_home_tips_block_success),
                Toast.LENGTH_SHORT
            ).show()
        }
        popupWindow.dismiss()
    }
}
