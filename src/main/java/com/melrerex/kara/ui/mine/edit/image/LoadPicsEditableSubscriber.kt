/*
 * Rebuilds the presenter's picture list from a server response, marking each picture deletable
 * according to editable, then shows it; an empty response shows the empty view instead.
 */
package com.melrerex.kara.ui.mine.edit.image

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.UserImageBean
import com.melrerex.kara.model.UserPhotoAndVideoBean
import com.melrerex.kara.net.ApiObserver

class LoadPicsEditableSubscriber(private val presenter: ImageEditPresenter, private val editable:Boolean, basePresenter: BasePresenter<*>?) : ApiObserver<UserPhotoAndVideoBean>(basePresenter) {
    override fun doOnSuccess(data: UserPhotoAndVideoBean, message: String?) {
        // The list is cleared only when pictures arrive, so an empty response leaves the previous
        // list in place.
        if (data.pic.isNotEmpty()) {
            presenter.picList?.clear()
            for (i in 0 until data.pic.size) {
                presenter.picList?.add(UserImageBean(0, data.pic[i].url, editable, data.pic[i].pic_id))
            }
            // maxCount counts real pictures, taken before the add tile is appended; e.g. 3
            // pictures give maxCount 3 and a list of 4. A null picList throws
            // NullPointerException.
            presenter.maxCount = presenter.picList?.size ?: throw NullPointerException()
            presenter.picList?.add(UserImageBean(1, "", false, 0))
            presenter.picList?.let { presenter.view?.showPictures(it) }
        } else {
            presenter.view?.showEmpty()
        }
    }
}
