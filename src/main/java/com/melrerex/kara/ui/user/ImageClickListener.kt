/*
 * Handles taps on pages of the user-center image pager by opening the detail screen of the user
 * currently shown.
 */
package com.melrerex.kara.ui.user

import android.view.View
import com.melrerex.kara.model.ViewUserInfoBean
import com.melrerex.kara.ui.photo.KisImagePagerAdapter
import com.melrerex.kara.ui.user.detail.UserDetailActivity

/**
 * 用户个人信息页背景banner的点击事件监听器
 */
internal class ImageClickListener(private val fragment: UserCenterFragment, private val userInfo: ViewUserInfoBean) : KisImagePagerAdapter.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        // Only acts when the fragment's userId is exactly -1; any other value, or no loaded user,
        // makes the tap do nothing.
        if (fragment.userId == -1L) {
            fragment.currentUser?.let { UserDetailActivity.start(fragment.activityContext, it.user_id) }
        }
    }
}
