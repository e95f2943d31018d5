/*
 * Observer for the feedback request: on success it forwards the response to the presenter's view,
 * or does nothing when no view is attached.
 */
package com.melrerex.kara.ui.version

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.ApiObserver
import com.melrerex.kara.net.BaseResponse

/**
 * 意见反馈
 */
class FeedbackObserver(private val presenter: AboutWePresenter, basePresenter: BasePresenter<*>)
    : ApiObserver<BaseResponse>(basePresenter) {

    override fun doOnSuccess(data: BaseResponse, msg: String?) {
        presenter.view?.onFeedbackSuccess(data)
    }

}
