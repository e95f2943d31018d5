/*
 * Handles the response to a call request. agora_operation decides whether the call may proceed,
 * and a call to one's own account is refused. Otherwise the caller account, called account and
 * channel are stored in the presenter's voiceInfo, marked as voice, before the view shows the
 * calling screen. Each refusal or request failure shows a toast and finishes the call.
 */
package com.melrerex.kara.ui.voice

import android.text.TextUtils
import com.melrerex.kara.R
import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.model.TalkBean
import com.melrerex.kara.net.ApiObserver

class TalkCallback(private val presenter: SingleVoicePresenter, basePresenter: BasePresenter<*>, policy: Int) : ApiObserver<TalkBean>(basePresenter, policy) {

    override fun doOnSuccess(data: TalkBean, msg: String?) {
        // Any value other than 1 takes the refusal branch below.
        if (data.agora_operation == 1) {
            //能通话
            AnalyticsHelper.trackCallAvailable()
            // A match between the two accounts means the caller and the callee are the same user.
            if (TextUtils.equals(data.agora_user_account, data.agora_person_account)) {
                //自己呼叫自己
                presenter.view?.shortToast(MyApplication.context.getString(R.string.social_action_tips_cannot_call_self))
                presenter.view?.finishCall()
            } else {
                // 正常呼叫
                presenter.voiceInfo.talkType = SingleVoiceInfo.Type.VOICE.value
                presenter.voiceInfo.activeCallAccount = data.agora_user_account
                presenter.voiceInfo.calledAccount = data.agora_person_account
                presenter.voiceInfo.channelID = data.agora_channel

                presenter.view?.showCalling()
            }
        } else {
            // 不能通话
            AnalyticsHelper.trackCallUnavailable()
            // A non-empty server message is used; otherwise the generic busy text is shown.
            val okMsg = if (TextUtils.isEmpty(msg))
                MyApplication.context.getString(R.string.social_action_tips_other_is_busy)
            else msg
            presenter.view?.shortToast(okMsg!!)
            presenter.view?.finishCall()
        }
    }

    override fun doOnFailure(errorCode: Int, msg: String?) {
        presenter.view?.shortToast(MyApplication.context.getString(R.string.social_action_tips_call_error))
        presenter.view?.finishCall()
        // Unlike the refusal path, a failure also records a call state stamped with the current
        // time.
        presenter.updateCallState(2,
                4, System.currentTimeMillis(), 0, 0)
    }
}
