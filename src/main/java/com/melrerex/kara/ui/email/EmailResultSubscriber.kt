/*
 * Overrides ApiObserver's success hook to hand the BaseResponse to the attached view's
 * sendEmailDataSuccess; when no view is attached, the result is dropped.
 */
package com.melrerex.kara.ui.email

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.ApiObserver
import com.melrerex.kara.net.BaseResponse

class EmailResultSubscriber(
    val presenter: EmailPresenterImpl,
    basePresenter: BasePresenter<EmailContract.EmailView>
) : ApiObserver<BaseResponse>(basePresenter) {

    override fun doOnSuccess(data: BaseResponse, message: String?) {
        presenter.view?.sendEmailDataSuccess(data)
    }
}
