package com.melrerex.kara.ui.status.detail

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.ApiObserver
import com.melrerex.kara.net.BaseResponse

/**
 * <pre>
 * Desc: 点赞动态观察者
</pre> *
 */
internal class StatusZanObserver(private val presenter: StatusDetailPresenter,
                                    basePresenter: BasePresenter<*>)
    : ApiObserver<BaseResponse>(basePresenter) {

    /**
     * The response body is not read. Reaching success alone triggers showZanSuccess, and only
     * while a view is attached.
     */
    override fun doOnSuccess(data: BaseResponse, message: String?) {
        presenter.view?.showZanSuccess()
    }
}
