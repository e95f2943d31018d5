package com.melrerex.kara.ui.nearby

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.net.ApiObserver

class NearbyPersonsCallback(
    private val presenter: NearbyPresenter,
    basePresenter: BasePresenter<*>,
    policy: Int
) : ApiObserver<LocalPersonBean>(basePresenter, policy) {

    override fun onSuccess(data: LocalPersonBean, message: String?) {
        // Cleared before the empty check, so an empty reply also ends the first load.
        presenter.isFirst = false

        val persons = data.persons
        // A null or empty list shows the empty view only on page 1; later pages just stop.
        if (persons.isNullOrEmpty()) {
            if (presenter.pageNo == 1) presenter.view?.showEmpty()
            return
        }

        if (presenter.pageNo <= 1) {
            presenter.view?.showNearbyPersons(persons)
        } else {
            presenter.view?.appendNearbyPersons(persons)
        }
    }

    // A failed load-more asks for the same page again on the next pull.
    override fun onError(e: Throwable) {
        if (!presenter.isFirst) presenter.pageNo--
        super.onError(e)
    }
}
