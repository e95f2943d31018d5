/*
 * Handles the response to the reject-feedback request sent by VideoCallPresenterImpl. On success
 * it only writes a debug log; the policy value goes straight to ApiObserver.
 */
package com.melrerex.kara.ui.video

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.ApiObserver
import com.melrerex.kara.net.BaseResponse
import com.orhanobut.logger.Logger

class RejectFeedbackObserver(private val presenter: VideoCallPresenterImpl, basePresenter: BasePresenter<*>?, policy: Int) :
        ApiObserver<BaseResponse>(basePresenter, policy) {

    override fun doOnSuccess(data: BaseResponse, result: String?) {
        Logger.d("提交拒绝反馈成功")
    }
}
