package com.melrerex.kara.ui.status.detail

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.net.ApiObserver

/**
 * <pre>
 * Desc: 打招呼观察者
</pre> *
 */
internal class SayHelloObserver(
        private val presenter: StatusDetailPresenter,
        basePresenter: BasePresenter<*>) : ApiObserver<SayHelloBean>(basePresenter) {

    /**
     * Result of sayHello. It is dropped when no view is attached, because view is nullable.
     */
    override fun doOnSuccess(data: SayHelloBean, message: String?) {
        presenter.view?.showSayHello(data)
    }

}
