/*
 * Confirms the love status picked on the wheel. LoveStatusWheelListener keeps the shared index
 * holder up to date, and on confirm that index selects the label shown and sets the activity's
 * status code.
 */
package com.melrerex.kara.ui.mine.edit

import android.support.v4.app.DialogFragment
import android.widget.TextView
import com.melrerex.kara.R
import com.melrerex.kara.widget.EditInfoDialog
import kotlin.jvm.internal.Ref

// 选择恋爱状态
internal class LoveStatusDialogCallback(private val activity: KisEditUserActivity,
                                        private val options: List<String>,
                                        private val indexHolder: Ref.IntRef) : EditInfoDialog.Callback {
    override fun onConfirm(fragment: DialogFragment?) {
        activity.findViewById<TextView>(R.id.tv_love_status).text = options[indexHolder.element]
        // Codes are one-based, so index 0 is stored as 1 and index 2 as 3.
        activity.loveStatus = indexHolder.element + 1
    }

    override fun onCancel(fragment: DialogFragment?) {
    }
}
