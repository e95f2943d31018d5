/*
 * Dispatches adapter taps by their type tag: "addImage" leaves edit mode and starts picture
 * picking, "deleteImage" asks the presenter to delete that bean, and any other tag is ignored.
 */
package com.melrerex.kara.ui.mine.edit.image

import android.text.TextUtils
import com.melrerex.kara.R
import com.melrerex.kara.model.UserImageBean
import com.melrerex.kara.widget.recycleView.OnTypeClickListener

/**
 * @desc 点击 添加图片 或 删除图片
 */
internal class ImageTypeClickListener(private val activity: UserImageActivity) : OnTypeClickListener<UserImageBean> {
    override fun onTypeClick(bean: UserImageBean?, position: Int, type: String?) {
        if (TextUtils.equals("addImage", type)) {
            // Resets the label and flag to the non-edit state before picking, so the button reads
            // edit when the user returns.
            activity.tvComplete?.text = activity.getString(R.string.edit)
            activity.isCanDelete = false
            activity.requestPic(4, UserImageActivity.REQUEST_CODE)
        } else if (TextUtils.equals("deleteImage", type)) {
            // bean must be non-null for a delete, and a missing userId throws
            // NullPointerException.
            activity.presenter?.deleteImage(bean!!, activity.userId ?: throw NullPointerException())
        }
    }
}
