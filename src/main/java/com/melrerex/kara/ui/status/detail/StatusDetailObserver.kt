/*
 * Receives the status detail response and passes the loaded detail on to the presenter's view.
 */
package com.melrerex.kara.ui.status.detail

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.StatusDetailBean
import com.melrerex.kara.net.ApiObserver

/**
 * <pre>
 * Desc: 说说详情
</pre> *
 */
internal class StatusDetailObserver(private val presenter: StatusDetailPresenter, basePresenter: BasePresenter<*>)
    : ApiObserver<StatusDetailBean>(basePresenter) {

    /**
     * The call is null-safe, so a result that arrives after the view detaches is simply discarded.
     */
    override fun doOnSuccess(data: StatusDetailBean, message: String?) {
        presenter.view?.showStatusDetail(data)
    }
}
