/*
 * On a successful avatar upload, hands the result to the view if one is attached. It then posts a
 * user info event on RxBus with the stored user id and name and the new URL from the response.
 */
package com.melrerex.kara.ui.mine.edit

import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.event.UserInfoEvent
import com.melrerex.kara.model.UploadHeaderBean
import com.melrerex.kara.net.ApiObserver

// 上传头像
internal class UploadHeaderObserver(private val presenter: KisEditUserPresenter, basePresenter: BasePresenter<*>)
    : ApiObserver<UploadHeaderBean>(basePresenter) {
    override fun doOnSuccess(result: UploadHeaderBean, msg: String?) {
        presenter.view?.showUploadHeader(result)
        RxBus.instance.post(UserInfoEvent(UserData.getInstance().userId, UserData.getInstance().name, result.url))
    }
}
