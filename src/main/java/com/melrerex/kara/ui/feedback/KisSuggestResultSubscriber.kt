/*
 * Overrides ApiObserver's success hook to forward the BaseResponse to the attached view's
 * onFeedbackSuccess; when no view is attached, nothing happens.
 */
package com.melrerex.kara.ui.feedback

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.ApiObserver
import com.melrerex.kara.net.BaseResponse

class KisSuggestResultSubscriber (
    val presenter: KisSuggestPresenterImpl,
    basePresenter: BasePresenter<KisSuggestContract.KisSuggestView>
) : ApiObserver<BaseResponse>(basePresenter) {
    override fun doOnSuccess(data: BaseResponse, message: String?) {
        presenter.view?.onFeedbackSuccess(data)
    }
}
