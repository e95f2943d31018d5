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
        presenter.getView()?.onPublished(data)
    }

    override fun doOnFailure(code: Int, msg: String?) {
        super.doOnFailure(code, msg)
        // Starts the success count again from zero, so uploads after a failed publish are counted
        // afresh.
        presenter.uploadCounter = AtomicInteger()
    }
}
