/*
 * Keeps the publish screen's length counter in step with the post text as the user types.
 */
package com.melrerex.kara.ui.status.publish

import android.text.Editable
import android.widget.TextView
import com.melrerex.kara.R
import com.melrerex.kara.widget.SimpleTextWatcher

/**
 * 发帖内容输入框
 */
internal class ContentTextWatcher(private val activity: PublishActivity)
    : SimpleTextWatcher() {


    override fun afterTextChanged(editable: Editable?) {
        if (editable != null) {
            val tvInputLength = activity.findViewById<TextView>(R.id.tv_input_length)
            // Shows the current length over 140, so 25 characters give "25/140". Nothing here caps
            // the input.
            tvInputLength.text = editable.length.toString() + "/140"
        }
    }
}
