/*
 * Caches the fetched profile in UserCenterPresenter.userInfo before showing it, so a later
 * callUser can build the call target.
 */
package com.melrerex.kara.ui.user

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.ViewUserInfoBean
import com.melrerex.kara.net.ApiObserver

/**
 * 用户信息请求回调
 */
class UserInfoCallback(private val presenter: UserCenterPresenter, basePresenter: BasePresenter<*>) : ApiObserver<ViewUserInfoBean>(basePresenter) {

    override fun doOnSuccess(data: ViewUserInfoBean, msg: String?) {
        presenter.userInfo = data
        presenter.view?.showUserInfo(data)
    }
}
