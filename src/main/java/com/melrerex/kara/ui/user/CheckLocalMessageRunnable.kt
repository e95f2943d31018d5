/*
 * Deferred task that, when run, has the fragment's presenter check local chat history for the
 * given user's id.
 */
package com.melrerex.kara.ui.user

import com.melrerex.kara.model.ViewUserInfoBean

/**
 * 检查用户本地聊天消息的任务
 */
internal class CheckLocalMessageRunnable(private val bean: ViewUserInfoBean.UserBean, private val fragment: UserCenterFragment) : Runnable {

    override fun run() {
        fragment.presenter?.checkLocalMessage(bean.user_id)
    }
}
