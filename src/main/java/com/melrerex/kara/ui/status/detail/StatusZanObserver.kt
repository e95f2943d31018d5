package com.melrerex.kara.ui.status.detail

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.ApiObserver
import com.melrerex.kara.net.BaseBean

/**
 * <pre>
 * Desc: 点赞动态观察者
</pre> *
 */
internal class StatusZanObserver(private val presenter: StatusDetailPresenter,
                                    basePresenter: BasePresenter<*>)
    : ApiObserver<BaseBean>(basePresenter) {

    /**
     * The response body is not read. Reaching success alone triggers showZanSuccess, and only
     * while a view is attached.
     */
    override fun doOnSuccess(data: BaseBean, message: String?) {
        presenter.view?.showZanSuccess()
    }
}
