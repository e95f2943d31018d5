/*
 * Defines both sides of the status detail screen. The presenter takes status and user ids and
 * starts requests. The view receives the loaded detail, the hello result and a like success.
 */
package com.melrerex.kara.ui.status.detail

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.model.StatusDetailBean

interface StatusDetailContract {

    interface View : IBaseView {

        fun showStatusDetail(data: StatusDetailBean)

        fun showSayHello(data: SayHelloBean)

        fun showZanSuccess()
    }

    interface Presenter : IBasePresenter {

        fun loadStatusDetail(statusId: Long)

        fun zanStatus(statusId: Long)

        fun sayHello(userId: Long, sex: Int, helloStep: Int)
    }
}
