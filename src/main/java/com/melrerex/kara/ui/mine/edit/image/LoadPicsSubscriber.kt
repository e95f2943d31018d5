/*
 * Rebuilds the presenter's picture list from a server response with no delete badges, then shows
 * it; an empty response shows the empty view.
 */
package com.melrerex.kara.ui.mine.edit.image

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.UserImageBean
import com.melrerex.kara.model.UserPhotoAndVideoBean
import com.melrerex.kara.net.ApiObserver

class LoadPicsSubscriber(private val presenter: ImageEditPresenter, basePresenter: BasePresenter<*>?) : ApiObserver<UserPhotoAndVideoBean>(basePresenter) {
    override fun doOnSuccess(data: UserPhotoAndVideoBean, message: String?) {
        // Clearing happens only here, so an empty response keeps the old list.
        if (data.pic.isNotEmpty()) {
            presenter.picList?.clear()
            for (i in 0 until data.pic.size) {
                presenter.picList?.add(UserImageBean(0, data.pic[i].url, false, data.pic[i].pic_id))
            }
            // Recorded before the add tile is appended, so maxCount holds only real pictures; a
            // null picList throws NullPointerException.
            presenter.maxCount = presenter.picList?.size ?: throw NullPointerException()
            presenter.picList?.add(UserImageBean(1, "", false, 0))
            presenter.picList?.let { presenter.view?.showPictures(it) }
        } else {
            presenter.view?.showEmpty()
        }
    }
}
