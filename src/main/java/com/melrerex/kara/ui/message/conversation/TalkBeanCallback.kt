/*
 * Handles the server's answer to sendVoiceMessage. When agora_operation is 1, the call is logged
 * as connected, and presenter.callUser opens the call screen unless both accounts are the same.
 * Any other value logs a rejection and toasts the server message or a busy text. A failed request
 * toasts an error and reports the failure through submitAgoraState.
 */
package com.melrerex.kara.ui.message.conversation

import android.text.TextUtils
import com.melrerex.kara.R
import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.TalkBean
import com.melrerex.kara.net.ApiObserver

class TalkBeanCallback(private val presenter: ConversationPresenter, basePresenter: BasePresenter<*>)
    : ApiObserver<TalkBean>(basePresenter) {
    override fun doOnSuccess(t: TalkBean, message: String?) {
        if (t.agora_operation == 1) {
            AnalyticsHelper.trackCallConnected()
            // Equal caller and callee accounts mean the user is calling themself, so no call is
            // started.
            if (TextUtils.equals(t.agora_user_account, t.agora_person_account)) {//自己
                presenter.view?.shortToast(MyApplication.context.getString(R.string.social_action_tips_cannot_call_self))
                return
            }
            presenter.callUser(t)
        } else {
            AnalyticsHelper.trackCallRejected()
            // Falls back to the busy text when the server sends no message, so toastText is
            // non-null at the !!.
            var toastText = message
            if (TextUtils.isEmpty(toastText)) {
                toastText = MyApplication.context.getString(R.string.social_action_tips_other_is_busy)
            }
            presenter.view?.shortToast(toastText!!)
        }
    }

    override fun doOnFailure(code: Int, message: String?) {
        presenter.view?.shortToast(MyApplication.context.getString(R.string.social_action_tips_call_error))
        presenter.submitAgoraState(2, 4, System.currentTimeMillis(), 0, 0)
    }
}
