/*
 * Pairs the feedback presenter and view: the view hands text to submitFeedback, and the presenter
 * answers through onFeedbackSuccess.
 */
package com.melrerex.kara.ui.version

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.net.BaseResponse

class AboutWeContract {

    interface Presenter : IBasePresenter {

        fun submitFeedback(content: String)
    }

    interface View : IBaseView {

        fun onFeedbackSuccess(data: BaseResponse)
    }
}
