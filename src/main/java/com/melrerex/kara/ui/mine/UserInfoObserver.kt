package com.melrerex.kara.ui.mine

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.ViewUserInfoBean
import com.melrerex.kara.net.ApiObserver

class UserInfoObserver(
    private val outer: MinePresenter, presenter: BasePresenter<*>, policy: Int
) : ApiObserver<ViewUserInfoBean>(presenter, policy) {
    override fun doOnSuccess(data: ViewUserInfoBean, message: String?) {
        // Cleared only on success, so later loads use policy 0.
        outer.firstLoad = false
        outer.view?.showUserInfo(data)
    }
}
