package com.melrerex.kara.ui.status.publish

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.melrerex.kara.R

/**
 * 删除照片
 */
internal class PhotoDeleteListener(
        private val activity: PublishActivity,
        private val deleteButton: ImageView,
        private val imageUris: List<Uri>,
        private val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val llPhotoContainer = activity.findViewById<LinearLayout>(R.id.ll_photo_container)
        // The ImageView's parent is the inflated item view that was added to the container.
        llPhotoContainer.removeView(deleteButton.parent as View)
        // This removes the first Uri equal to imageUris[position]. The add button then reappears
        // below four thumbnails.
        activity.uploadImageUris.remove(imageUris[position])
        activity.switchAddButtonStatus()
    }
}
