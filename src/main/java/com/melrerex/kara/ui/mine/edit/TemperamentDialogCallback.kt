/*
 * Confirms the temperament picked on the wheel. It shows the option at the shared index from the
 * shared list and stores a code that depends on the user's sex.
 */
package com.melrerex.kara.ui.mine.edit

import android.support.v4.app.DialogFragment
import android.widget.TextView
import com.melrerex.kara.R
import com.melrerex.kara.widget.EditInfoDialog
import kotlin.jvm.internal.Ref

// 选择性格
internal class TemperamentDialogCallback(private val activity: KisEditUserActivity,
                                         private val listHolder: Ref.ObjectRef<List<String>>,
                                         private val indexHolder: Ref.IntRef) : EditInfoDialog.Callback {
    override fun onConfirm(fragment: DialogFragment?) {
        activity.findViewById<TextView>(R.id.tv_temperament).text = listHolder.element[indexHolder.element]
        activity.userInfo?.user?.let {
            // For sex 0 the code is index + 1, and for sex 1 it is index + 7, so index 2 gives 3
            // or 9. Any other sex, or missing user info, leaves the code unchanged.
            when (it.sex) {
                0 -> activity.temperament = indexHolder.element + 1
                1 -> activity.temperament = indexHolder.element + 1 + 6
            }
        }
    }

    override fun onCancel(fragment: DialogFragment?) {
    }
}
