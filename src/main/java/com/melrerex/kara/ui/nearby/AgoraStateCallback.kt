/*
 * Receives the result of an agora state request for the nearby screen, but a successful response
 * is ignored and changes nothing.
 */
package com.melrerex.kara.ui.nearby

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.AgoraStateBean
import com.melrerex.kara.net.ApiObserver

class AgoraStateCallback(
    private val presenter: NearbyPresenter,
    basePresenter: BasePresenter<*>
) : ApiObserver<AgoraStateBean>(basePresenter) {

    override fun onSuccess(data: AgoraStateBean, message: String?) {
    }
}
