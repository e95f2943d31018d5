/*
 * Handles a successful profile update. It hands the result to the presenter's view if one is
 * attached, then posts a user info event on RxBus with the stored user id and head URL.
 */
package com.melrerex.kara.ui.mine.edit

import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.event.UserInfoEvent
import com.melrerex.kara.model.UpdateUserInfoBean
import com.melrerex.kara.net.ApiObserver

// 更新用户个人信息
internal class UpdateUserInfoObserver(private val presenter: KisEditUserPresenter,
                                      private val nickName: String,
                                      basePresenter: BasePresenter<*>) : ApiObserver<UpdateUserInfoBean>(basePresenter) {
    override fun doOnSuccess(result: UpdateUserInfoBean, msg: String?) {
        presenter.view?.showUpdateResult(result)
        // The name in the event is the nickname that was submitted, not the one in UserData.
        RxBus.instance.post(UserInfoEvent(UserData.getInstance().userId, nickName, UserData.getInstance().headUrl))
    }
}
