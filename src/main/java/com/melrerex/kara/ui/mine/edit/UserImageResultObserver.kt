/*
 * Runs after each successful image upload. It replaces the last entry of the presenter's image
 * list with the returned picture, re-adds an empty type-1 entry while the list is shorter than the
 * selection, then refreshes the view.
 */
package com.melrerex.kara.ui.mine.edit

import android.net.Uri
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.UserImageBean
import com.melrerex.kara.model.UserImageResultBean
import com.melrerex.kara.net.ApiObserver

// 上传图片结果
internal class UserImageResultObserver(private val presenter: KisEditUserPresenter,
                                       private val selectedList: List<Uri>,
                                       basePresenter: BasePresenter<*>)
    : ApiObserver<UserImageResultBean>(basePresenter) {
    override fun doOnSuccess(result: UserImageResultBean, msg: String?) {
        // The last entry is treated as the add slot. With 3 selected and a list of [add], the
        // results give [img, add], then [img, img, add], then [img, img, img] with no add slot.
        if (presenter.userImages!!.size > 0) {
            presenter.userImages!!.removeAt(presenter.userImages!!.size - 1)
        }
        presenter.userImages?.add(UserImageBean(0, result.video_pic.img_url))
        if (presenter.userImages!!.size < selectedList.size) {
            presenter.userImages?.add(UserImageBean(1, ""))
        }
        presenter.view?.refreshUserImages(presenter.userImages!!)
    }
}
