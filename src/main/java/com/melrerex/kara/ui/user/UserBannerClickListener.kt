/*
 * Opens the full-screen photo viewer for another user's banner after rebuilding the fragment's
 * shared image list from pics, with the last picture moved to the front.
 */
package com.melrerex.kara.ui.user

import com.melrerex.kara.R
import com.melrerex.kara.ui.photo.KisPhotoViewActivity
import com.melrerex.kara.widget.banner.Banner
import com.melrerex.kara.widget.banner.listener.OnBannerListener

/**
 * 查看其他用户banner点击事件监听器
 */
internal class UserBannerClickListener(private val fragment: OtherUserCenterFragment) : OnBannerListener {
    override fun OnBannerClick(position: Int) {
        val images = fragment.imagesBanner
        // Clearing first stops repeated clicks from piling extra copies of pics into the shared
        // list.
        images.clear()
        images.addAll(fragment.pics)

        val count = images.size
        // Rotation shifts each index by one: with 4 pictures, position 1 opens at 2, and position
        // 3 (the last) opens at 0.
        val startPos = when (position) {
            count - 1 -> 0
            else -> position + 1
        }
        // 将最后一张图片移到首位
        val url = images[count - 1]
        images.removeAt(count - 1)
        images.add(0, url)

        KisPhotoViewActivity.LAUNCHER.launch(fragment.hostContext, fragment.requireView().findViewById<Banner>(R.id.banner), images, startPos)
    }
}
