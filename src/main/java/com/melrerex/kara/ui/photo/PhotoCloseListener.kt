/*
 * Closes the photo viewer on any page tap through onBackPressed, so the exit transition runs.
 */
package com.melrerex.kara.ui.photo

import android.view.View

internal class PhotoCloseListener(private val activity: KisPhotoViewActivity) : KisImagePagerAdapter.OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        activity.onBackPressed()
    }
}
