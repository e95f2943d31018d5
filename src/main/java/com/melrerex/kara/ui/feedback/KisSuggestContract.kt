/*
 * Declares the feedback screen's two sides: the presenter's submitFeedback request and the view
 * callback that receives the server's BaseResponse.
 */
package com.melrerex.kara.ui.feedback

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.net.BaseResponse

class KisSuggestContract {
    interface KisSuggestView : IBaseView {
        fun onFeedbackSuccess(data : BaseResponse)
    }

    interface Presenter : IBasePresenter {
        //提交意见反馈
        fun submitFeedback(content: String)
    }
}
