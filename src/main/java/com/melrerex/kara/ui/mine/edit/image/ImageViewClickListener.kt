/*
 * Opens the full-screen photo viewer when the adapter reports a "lookBigImage" tap; other tags do
 * nothing.
 */
package com.melrerex.kara.ui.mine.edit.image

import android.text.TextUtils
import android.view.View
import com.melrerex.kara.model.UserImageBean
import com.melrerex.kara.ui.photo.KisPhotoViewActivity
import com.melrerex.kara.widget.recycleView.OnViewTypeClickListener

/**
 * @desc 点击 查看大图
 */
internal class ImageViewClickListener(private val activity: UserImageActivity) : OnViewTypeClickListener<UserImageBean> {
    override fun onViewTypeClick(bean: UserImageBean?, view: View?, position: Int, type: String?) {
        if (TextUtils.equals("lookBigImage", type)) {
            // The viewer gets the activity's whole image list and starts at the tapped adapter
            // position, so both lists must share the same order.
            KisPhotoViewActivity.LAUNCHER.start(activity, activity.getImageList(), position)
        }
    }
}
