package com.melrerex.kara.ui.status.publish

import android.view.View
import android.widget.ImageView
import com.melrerex.kara.ui.photo.KisPhotoViewActivity

/**
 * 点击查看照片
 */
internal class PhotoClickListener(
        private val activity: PublishActivity,
        private val imageView: ImageView) : View.OnClickListener {

    /**
     * The list is rebuilt on every click so the preview sees uploadImageUris after any deletions.
     * The thumbnail's transition name is its Uri, so its index is looked up in that list.
     */
    override fun onClick(view: View?) {
        val imageUris = ArrayList<String>()
        for (uri in activity.uploadImageUris) {
            imageUris.add(uri.toString())
        }
        KisPhotoViewActivity.launch(activity, imageView, imageUris, imageUris.indexOf(imageView.transitionName))
    }
}
