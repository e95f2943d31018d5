/*
 * Opens the user image screen for the stored user id whenever an image item is clicked. The
 * clicked item and its position are not used.
 */
package com.melrerex.kara.ui.mine.edit

import com.melrerex.kara.app.UserData
import com.melrerex.kara.model.UserImageBean
import com.melrerex.kara.ui.mine.edit.image.UserImageActivity
import com.melrerex.kara.widget.recycleView.OnItemClickListener

// 点击事件
internal class UserImageClickListener(private val activity: KisEditUserActivity) : OnItemClickListener<UserImageBean> {
    override fun onItemClick(data: UserImageBean, i: Int) {
        UserImageActivity.startActivity(activity, UserData.getInstance().userId)
    }
}
