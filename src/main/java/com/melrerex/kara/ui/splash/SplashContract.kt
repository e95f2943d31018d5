/*
 * Pairs the splash view and presenter: the presenter registers the device or logs in, and the view
 * receives a BaseResponse through showData.
 */
package com.melrerex.kara.ui.splash

import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.net.BaseResponse

interface SplashContract {

    interface View : IBaseView {
        fun showData(data: BaseResponse)
    }

    interface Presenter : IBasePresenter {
        fun registerDevice(imei: String)

        fun login(latitude: String, longitude: String, account: String?, password: String?,cityNo:String?)
    }
}
