/*
 * Passes each UnreadCountEvent from the bus subscription made in MainPresenter.start to the main
 * view as a badge count, when a view is attached.
 */
package com.melrerex.kara.ui.main

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.EventObserver
import com.melrerex.kara.event.UnreadCountEvent

class UnreadCountObserver(
        private val presenter: MainPresenter, view: BasePresenter<*>?
) : EventObserver<UnreadCountEvent>(view) {
    override fun onNext(event: UnreadCountEvent) {
        presenter.view?.showBadge(event.count)
    }
}
