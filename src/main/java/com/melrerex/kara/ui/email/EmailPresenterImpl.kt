/*
 * Sends the given string through the service's bindEmail call and subscribes EmailResultSubscriber
 * to it, passing itself twice: once for typed view access and once as the observer's base
 * presenter.
 */
package com.melrerex.kara.ui.email

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.DataManager

class EmailPresenterImpl : BasePresenter<EmailContract.EmailView>(), EmailContract.Presenter {

    override fun sendEmail(emailData: String) {
        DataManager
            .getService()
            .bindEmail(emailData)
            .subscribe(
                EmailResultSubscriber(
                    this,
                    this
                )
            )
    }

}
