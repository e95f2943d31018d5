/*
 * Handles the server's reply to a call request for one listed person. An allowed call either warns
 * against calling oneself or passes the reply to the presenter. A refused call shows the server's
 * message or a default busy text. A failed request shows an error toast and reports a call state
 * to the presenter.
 */
package com.melrerex.kara.ui.nearby

import android.text.TextUtils
import com.melrerex.kara.R
import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.model.TalkBean
import com.melrerex.kara.net.ApiObserver

class CallTalkCallback(
    private val presenter: NearbyPresenter,
    private val person: LocalPersonBean.PersonsBean,
    basePresenter: BasePresenter<*>
) : ApiObserver<TalkBean>(basePresenter) {

    override fun onSuccess(data: TalkBean, message: String?) {
        // Only agora_operation 1 counts as allowed; any other value, including 0, takes the busy
        // branch.
        if (data.agora_operation == 1) {
            AnalyticsHelper.trackCallAllowed()

            // 不能拨打自己
            if (TextUtils.equals(data.agora_user_account, data.agora_person_account)) {
                presenter.view?.run {
                    val msg = MyApplication.context.getString(R.string.social_action_tips_cannot_call_self)
                    shortToast(msg)
                }
            } else {
                presenter.callUserFor(data, person)
            }
        } else {
            AnalyticsHelper.trackCallBusy()

            val tips = when {
                TextUtils.isEmpty(message) -> MyApplication.context.getString(R.string.social_action_tips_other_is_busy) // 对方忙碌中
                else -> message
            }
            presenter.view?.run {
                // The !! cannot throw, because TextUtils.isEmpty treats null as empty, so a null
                // message is replaced by the default text.
                shortToast(tips!!)
            }
        }
    }

    override fun doOnFailure(code: Int, message: String?) {
        presenter.view?.run {
            val msg = MyApplication.context.getString(R.string.social_action_tips_call_error)
            shortToast(msg)
        }

        presenter.submitAgoraStateFor(2, 4, System.currentTimeMillis(), 0, 0)
    }
}
