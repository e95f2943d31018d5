/*
 * Stores the peer's age and sex from getUserInfo's reply in the presenter, where callUser later
 * copies them into the call card; nothing is shown on the view.
 */
package com.melrerex.kara.ui.message.conversation

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.ViewUserInfoBean
import com.melrerex.kara.net.ApiObserver

class UserInfoCallback(private val presenter: ConversationPresenter, basePresenter: BasePresenter<*>, policy: Int)
    : ApiObserver<ViewUserInfoBean>(basePresenter, policy) {
    override fun doOnSuccess(t: ViewUserInfoBean, message: String?) {
        presenter.age = t.user.age
        presenter.sex = t.user.sex
    }
}
