/*
 * Flips the activity between edit and done states, relabels the toggle button to match, and asks
 * the presenter to reload the list with delete badges shown or hidden.
 */
package com.melrerex.kara.ui.mine.edit.image

import android.view.View
import com.melrerex.kara.R

/**
 * @desc 编辑/完成 切换
 */
internal class EditToggleClickListener(private val activity: UserImageActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.isCanDelete = !activity.isCanDelete

        if (activity.isCanDelete) {
            activity.tvComplete?.text = activity.getString(R.string.btn_complete)
        } else {
            activity.tvComplete?.text = activity.getString(R.string.edit)
        }
        // A null userId throws NullPointerException here, after the flag and label have already
        // changed.
        activity.presenter?.setEditMode(activity.isCanDelete, activity.userId ?: throw NullPointerException())
    }
}
