/*
 * Relays each UserInfoEvent to the MinePresenter's view, which redraws the avatar and nickname
 * from the event; nothing happens when no view is attached.
 */
package com.melrerex.kara.ui.mine

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.EventObserver
import com.melrerex.kara.event.UserInfoEvent

class UserInfoEventObserver(
    private val presenter: MinePresenter,
    basePresenter: BasePresenter<*>
) : EventObserver<UserInfoEvent>(basePresenter) {

    override fun onNext(t: UserInfoEvent) {
        presenter.view?.userDataChangeSuccessEvent(t)
    }
}
