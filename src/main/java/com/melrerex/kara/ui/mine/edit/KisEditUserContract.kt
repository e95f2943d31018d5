/*
 * Defines the MVP contract for the edit-profile screen. The presenter loads user info, saves
 * profile fields, and uploads gallery images and the avatar. The view receives each result from
 * the observers in this package.
 */
package com.melrerex.kara.ui.mine.edit

import android.net.Uri
import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.event.AddImageSuccessEvent
import com.melrerex.kara.model.UpdateUserInfoBean
import com.melrerex.kara.model.UploadHeaderBean
import com.melrerex.kara.model.UserImageBean
import com.melrerex.kara.model.ViewUserInfoBean
import java.io.File

class KisEditUserContract {
    interface Presenter : IBasePresenter {
        fun loadUserInfo(userInfo: ViewUserInfoBean?)
        /**
         * Only name and sex are non-null. Every other profile field may be passed as null.
         */
        fun updateUserInfo(name: String, sex: Int, birthday: String?, sign: String?, height: Int?,
                           weight: Int?, loveStatus: Int?, temperament: Int?, job: String?,
                           province: String?, city: String?, hobbies: String?, dateAddress: String?)
        fun uploadImages(uriList: List<Uri>)
        fun uploadAvatar(avatarFile: File)
    }

    interface View : IBaseView {
        fun showNicknameHint()
        fun showUserImages(userImages: ArrayList<UserImageBean>)
        /**
         * UpdateUserInfoObserver calls this after a successful save, before it broadcasts the user
         * info event.
         */
        fun showUpdateResult(result: UpdateUserInfoBean)
        /**
         * UploadHeaderObserver calls this with the upload response, whose url it also broadcasts.
         */
        fun showUploadHeader(result: UploadHeaderBean)
        /**
         * UserImageResultObserver calls this after each successful image upload, passing the
         * presenter's own updated list.
         */
        fun refreshUserImages(userImages: ArrayList<UserImageBean>)
        fun showAddedImages(event: AddImageSuccessEvent)
    }
}
