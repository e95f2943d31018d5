/*
 * Passes the profile fetched by ProfilePresenter.loadUserInfo to the view; unlike
 * UserInfoCallback, it keeps no copy in the presenter.
 */
package com.melrerex.kara.ui.user

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.ViewUserInfoBean
import com.melrerex.kara.net.ApiObserver

/**
 * 其他用户信息请求回调
 */
class ProfileInfoCallback(private val presenter: ProfilePresenter, basePresenter: BasePresenter<*>) : ApiObserver<ViewUserInfoBean>(basePresenter) {

    override fun doOnSuccess(data: ViewUserInfoBean, msg: String?) {
        presenter.view?.showUserInfo(data)
    }
}
