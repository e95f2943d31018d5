/*
 * On a successful like request, tells the feed view which row position to update, ignoring the
 * response body.
 */
package com.melrerex.kara.ui.status

import com.melrerex.kara.net.ApiObserver
import com.melrerex.kara.net.BaseResponse

class ZanSubscriber(private val presenter: StatusPresenter, private val position: Int) : ApiObserver<BaseResponse>(presenter) {
    override fun onSuccess(t: BaseResponse, msg: String?) {
        presenter.view?.showZanResult(position)
    }
}
