/*
 * Receives the reply to the location upload started by MainPresenter; a successful reply does
 * nothing and the view is not touched.
 */
package com.melrerex.kara.ui.main

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.ApiObserver
import com.melrerex.kara.net.BaseResponse

class LocationUploadObserver(
        private val presenter: MainPresenter, basePresenter: BasePresenter<*>?, policy: Int
) : ApiObserver<BaseResponse>(basePresenter, policy) {
    override fun doOnSuccess(data: BaseResponse, msg: String?) = Unit
}
