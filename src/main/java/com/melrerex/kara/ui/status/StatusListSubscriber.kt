/*
 * Turns a page of feed results into view calls, choosing between first load and an appended page
 * by the presenter's pageNo.
 */
package com.melrerex.kara.ui.status

import com.melrerex.kara.model.StatusBean
import com.melrerex.kara.net.ApiObserver

class StatusListSubscriber(private val presenter: StatusPresenter, policy: Int) : ApiObserver<StatusBean>(presenter, policy) {

    override fun onSuccess(t: StatusBean, msg: String?) {
        presenter.isFirst = false
        // An empty first page shows the error view, while an empty later page changes nothing on
        // screen.
        if (t.dynamic.isNullOrEmpty()) {
            // 展示暂无动态
            if (presenter.pageNo == 1) {
                presenter.view?.showError()
            }
            return
        }
        if (presenter.pageNo > 1) {
            presenter.view?.showMoreStatus(t)
        } else {
            presenter.view?.showStatus(t)
        }
    }
}
