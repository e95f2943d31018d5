/*
 * Writes the date picked in the date-time picker into the birthday text view, formatted by the
 * shared date format, where the save listener later reads it back.
 */
package com.melrerex.kara.ui.mine.edit

import android.view.View
import android.widget.TextView
import com.melrerex.kara.R
import com.melrerex.kara.util.DateFormats
import com.melrerex.kara.widget.picker.DateTimePicker
import java.util.Date

// 选择生日
internal class BirthdayConfirmListener(private val activity: KisEditUserActivity)
    : DateTimePicker.OnConfirmListener {
    override fun onConfirm(date: Date?, view: View?) {
        activity.findViewById<TextView>(R.id.tv_birthday).text = DateFormats.getDate().format(date)
    }
}
