/*
 * Handles the user-info response with the given cache policy; on success it clears the presenter's
 * first-load flag, then hands the data to the view.
 */
package com.melrerex.kara.ui.mine

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.ViewUserInfoBean
import com.melrerex.kara.net.ApiObserver

class UserInfoObserver(
    private val presenter: MinePresenter, basePresenter: BasePresenter<*>, policy: Int
) : ApiObserver<ViewUserInfoBean>(basePresenter, policy) {
    override fun doOnSuccess(data: ViewUserInfoBean, message: String?) {
        presenter.firstLoad = false
        presenter.view?.showUserInfo(data)
    }
}
