/*
 * Applies the height and weight typed into the edit dialog. Each non-blank value is parsed to an
 * Int, stored on the activity and appended to the label shown in the height and weight view.
 */
package com.melrerex.kara.ui.mine.edit

import android.support.v4.app.DialogFragment
import android.widget.EditText
import android.widget.TextView
import com.melrerex.kara.R
import com.melrerex.kara.widget.EditInfoDialog

// 修改身高体重
internal class HeightWeightDialogCallback(private val activity: KisEditUserActivity,
                                          private val heightInput: EditText,
                                          private val weightInput: EditText) : EditInfoDialog.Callback {
    override fun onConfirm(fragment: DialogFragment?) {
        val heightStr = heightInput.text.toString().trim()
        val weightStr = weightInput.text.toString().trim()
        var label = ""
        // A blank field keeps the activity's earlier value but leaves it out of the label. For
        // example, height "170" with a blank weight shows "170cm ", and a blank height with weight
        // "55" shows "55kg ".
        if (heightStr.isNotEmpty()) {
            activity.height = heightStr.toInt()
            label += heightStr + "cm "
        }
        if (weightStr.isNotEmpty()) {
            activity.weight = weightStr.toInt()
            label += weightStr + "kg "
        }
        activity.findViewById<TextView>(R.id.tv_height_weight).text = label
    }

    override fun onCancel(fragment: DialogFragment?) {
    }
}
