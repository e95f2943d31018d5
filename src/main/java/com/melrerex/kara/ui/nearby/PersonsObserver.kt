/*
 * Appends the persons carried by each ListEvent to the nearby list; nothing happens while the
 * presenter has no view.
 */
package com.melrerex.kara.ui.nearby

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.EventObserver
import com.melrerex.kara.event.ListEvent

class PersonsObserver(
    private val presenter: NearbyPresenter,
    basePresenter: BasePresenter<*>
) : EventObserver<ListEvent>(basePresenter) {

    override fun onNext(event: ListEvent) {
        presenter.view?.appendNearbyPersons(event.persons)
    }
}
