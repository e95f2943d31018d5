/*
 * Once publishing succeeds, shows the presenter's current picture list on the view.
 */
package com.melrerex.kara.ui.mine.edit.image

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.ApiObserver
import com.melrerex.kara.net.BaseResponse

class PublishResultSubscriber(private val presenter: ImageEditPresenter, basePresenter: BasePresenter<*>?) : ApiObserver<BaseResponse>(basePresenter)  {
    override fun doOnSuccess(data: BaseResponse, message: String?) {
        // A null picList throws NullPointerException instead of showing nothing.
        presenter.view?.showImages(presenter.picList ?: throw NullPointerException())
    }
}
