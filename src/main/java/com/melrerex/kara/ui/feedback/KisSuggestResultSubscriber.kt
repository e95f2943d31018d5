package com.melrerex.kara.ui.feedback

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.ApiObserver
import com.melrerex.kara.net.BaseBean

/**
 * Passes the reply on to the view. Nothing happens if the view has already detached.
 */
class KisSuggestResultSubscriber (
    val presenter: KisSuggestPresenterImpl,
    basePresenter: BasePresenter<KisSuggestContract.KisSuggestView>
) : ApiObserver<BaseBean>(basePresenter) {
    override fun doOnSuccess(data: BaseBean, message: String?) {
        presenter.view?.onFeedbackSuccess(data)
    }
}
