/*
 * Passes each SignEvent to the MinePresenter's view as signSuccessEvent, which rereads the sign
 * flag; skipped when the view is null.
 */
package com.melrerex.kara.ui.mine

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.EventObserver
import com.melrerex.kara.event.SignEvent

class SignObserver(
    private val presenter: MinePresenter,
    basePresenter: BasePresenter<*>
) : EventObserver<SignEvent>(basePresenter) {

    override fun onNext(t: SignEvent) {
        presenter.view?.signSuccessEvent()
    }
}
