/*
 * Handles the server's answer to a voice-call request from UserCenterPresenter.getTalkInfo. An
 * agora_operation of 1 lets the call proceed unless both Agora accounts match, and any other value
 * counts as the callee being busy. A failed request shows an error toast and reports a call state
 * through submitAgoraState.
 */
package com.melrerex.kara.ui.user

import android.text.TextUtils
import com.melrerex.kara.R
import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.TalkBean
import com.melrerex.kara.net.ApiObserver

/**
 * 加载语音通话信息回调
 */
class TalkCallback(private val presenter: UserCenterPresenter, basePresenter: BasePresenter<*>) : ApiObserver<TalkBean>(basePresenter) {

    override fun doOnSuccess(data: TalkBean, message: String?) {
        if (data.agora_operation == 1) {
            // 进行语音通话
            AnalyticsHelper.onCallStart()
            // Matching caller and callee accounts mean the user dialed their own account, so a
            // toast is shown instead of a call.
            if (TextUtils.equals(data.agora_user_account, data.agora_person_account)) {
                // 自己给自己拨打语音
                presenter.view?.shortToast(MyApplication.context.getString(R.string.social_action_tips_cannot_call_self))
            } else {
                // 跳转语音拨打页面
                presenter.callUser(data)
            }
        } else {
            // 程序判断对方处于忙碌状态
            AnalyticsHelper.onCallBusy()
            // The server message takes priority, and only a null or empty one falls back to the
            // busy string, so the !! below never meets null.
            var errorMessage = message
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = MyApplication.context.getString(R.string.social_action_tips_other_is_busy)
            }
            presenter.view?.shortToast(errorMessage!!)
        }
    }

    override fun doOnFailure(errorCode: Int, errorMsg: String?) {
        presenter.view?.shortToast(MyApplication.context.getString(R.string.social_action_tips_call_error))
        val timestamp = System.currentTimeMillis()
        // Reports opType 2 and state 4 with the current time, zero duration and isAuto 0.
        presenter.submitAgoraState(2, 4, timestamp, 0, 0)
    }
}
