/*
 * Routes one page of the local-user list from the server to the view, choosing between first-page
 * display, appended rows, the empty state or a reload.
 */
package com.melrerex.kara.ui.user

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.net.ApiObserver

/**
 * 加载本地用户列表回调
 */
class LocalPersonCallback(private val presenter: UserCenterPresenter, basePresenter: BasePresenter<*>, policy: Int) :
    ApiObserver<LocalPersonBean>(basePresenter, policy) {

    override fun doOnSuccess(data: LocalPersonBean, msg: String?) {
        // Cleared on any success, so later requests get policy 0 from showStatusViewPolicy.
        presenter.isFirst = false
        val localPersons = data.persons
        if (localPersons != null && localPersons.isNotEmpty()) {
            // A pageNo above 0 means this answers loadMore, so rows are appended instead of
            // replacing the list.
            if (presenter.pageNo > 0) {
                presenter.view?.showMoreLocalPersons(data)
            } else {
                presenter.view?.showLocalPersons(data)
            }
        } else {
            if (presenter.pageNo == 0) {
                presenter.view?.showEmptyLocalPersons()
            } else {
                // An empty later page resets pageNo to 0 and fetches again; for example, if page 3
                // is empty, page 0 is loaded anew.
                presenter.refresh()
            }
        }
    }
}
