package com.melrerex.kara.ui.status.publish

import android.view.View
import android.widget.ImageView
import com.melrerex.kara.ui.photo.KisPhotoViewActivity

/**
 * 点击查看照片
 */
internal class PhotoClickListener(
        private val activity: PublishActivity,
        private val imageView: ImageView,
        private val position: Int) : View.OnClickListener {

    /**
     * The list is rebuilt on every click so the preview sees uploadImageUris after any deletions.
     * position indexes that list.
     */
    override fun onClick(view: View?) {
        val imageUris = ArrayList<String>()
        for (uri in activity.uploadImageUris) {
            imageUris.add(uri.toString())
        }
        KisPhotoViewActivity.LAUNCHER.launch(activity, imageView, imageUris, position)
    }
}
