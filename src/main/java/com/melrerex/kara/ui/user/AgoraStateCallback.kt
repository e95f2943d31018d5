/*
 * Observes the server response to the Agora call-state report sent by
 * UserCenterPresenter.submitAgoraState, including the report TalkCallback files after a failed
 * call request.
 */
package com.melrerex.kara.ui.user

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.AgoraStateBean
import com.melrerex.kara.net.ApiObserver

/**
 * agora语音通话信息状态回调
 */
class AgoraStateCallback(private val presenter: UserCenterPresenter, basePresenter: BasePresenter<*>) : ApiObserver<AgoraStateBean>(basePresenter) {

    override fun doOnSuccess(data: AgoraStateBean, msg: String?) {
    }
}
