package com.melrerex.kara.ui.status.publish

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.ApiObserver
import com.melrerex.kara.net.BaseResponse
import java.util.concurrent.atomic.AtomicInteger

class ContentPublishObserver(
    val presenter: PublishPresenter,
    basePresenter: BasePresenter<*>
) : ApiObserver<BaseResponse>(basePresenter) {

    override fun doOnSuccess(data: BaseResponse, msg: String?) {
        // Skipped when no view is attached.
        presenter.view?.onPublished(data)
    }

    override fun doOnFailure(code: Int, msg: String?) {
        super.doOnFailure(code, msg)
        // Starts the success count and the uploaded pictures again from zero, so a resubmit
        // counts and sends only its own uploads.
        presenter.uploadCounter = AtomicInteger()
        presenter.videoPics.clear()
    }
}
