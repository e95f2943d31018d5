/*
 * Declares the two sides of this screen: the presenter's sendEmail request and the view callback
 * that receives its BaseResponse.
 */
package com.melrerex.kara.ui.email

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.net.BaseResponse

class EmailContract {
    interface EmailView : IBaseView {
        fun sendEmailDataSuccess(bean: BaseResponse)
    }

    interface Presenter : IBasePresenter {
        fun sendEmail(emailData: String)

    }
}
