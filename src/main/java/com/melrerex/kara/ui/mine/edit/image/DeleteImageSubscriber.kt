/*
 * After the server confirms a deletion, reloads the picture list through setEditMode with deleting
 * still switched on.
 */
package com.melrerex.kara.ui.mine.edit.image

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.ApiObserver
import com.melrerex.kara.net.BaseResponse

class DeleteImageSubscriber(private val presenter: ImageEditPresenter, private val imageId:Long, basePresenter: BasePresenter<*>?) : ApiObserver<BaseResponse>(basePresenter)  {
    override fun doOnSuccess(data: BaseResponse, message: String?) {
        // Passing true keeps the screen in edit mode, so delete badges stay visible after the
        // reload.
        presenter.setEditMode(true, imageId)
    }
}
