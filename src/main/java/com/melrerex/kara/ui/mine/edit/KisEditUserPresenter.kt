/*
 * Keeps the profile's picture list and sends profile edits to the network service. Each response
 * goes to an observer that is given this presenter and reports to the bound view. loadUserInfo and
 * uploadImages share the list in userImages, and each clears it before refilling. The presenter
 * reacts to AddImageSuccessEvent only after start has been called, and those events are delivered
 * on the main thread.
 */
package com.melrerex.kara.ui.mine.edit

import android.net.Uri
import android.text.TextUtils
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.AddImageSuccessEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.model.UserImageBean
import com.melrerex.kara.model.ViewUserInfoBean
import com.melrerex.kara.net.DataManager
import com.melrerex.kara.util.FileUtils
import java.io.File

/**
 * Binds to KisEditUserContract.View and reports results to it through the observers, each of
 * which is given this presenter.
 */
class KisEditUserPresenter : BasePresenter<KisEditUserContract.View>(), KisEditUserContract.Presenter {

    /**
     * Null until loadUserInfo or uploadImages first runs. Type 0 entries carry an image URL, and a
     * type 1 entry with an empty URL is appended when there are fewer than three pictures.
     */
    var userImages: ArrayList<UserImageBean>? = null

    override fun uploadAvatar(file: File) {
        DataManager.getService()
                .uploadHeadPortrait(file)
                .subscribe(UploadHeaderObserver(this, this))
    }

    override fun start() {
        RxBus.getInstance().toObservable(AddImageSuccessEvent::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(AddImageSuccessObserver(this, this))
    }

    override fun uploadImages(images: List<Uri>) {
        if (userImages == null)
            userImages = arrayListOf()

        userImages?.clear()

        // Each Uri gets its own syncImage request, and every observer receives the whole images
        // list rather than only its own item.
        images.forEach {

            val service = DataManager.getService()
            val file = FileUtils.uriToFile(it, MyApplication.context)

            service.syncImage(file)
                    .subscribe(UserImageResultObserver(this, images, this))
        }
    }

    override fun loadUserInfo(user: ViewUserInfoBean?) {
        if (userImages == null)
            userImages = arrayListOf()

        userImages?.clear()

        // Caps the list at three pictures. For example, 0 pictures give one type 1 entry, 2
        // pictures give two URLs plus a type 1 entry, and 5 pictures give only the first three
        // URLs with no type 1 entry.
        kotlin.run {
            val size: Int = user?.pic?.size ?: 0
            if (size < 1) {
                userImages?.add(UserImageBean(1, ""))
                return@run
            }

            if (size in 1..2) {
                for (i in 0 until size) {
                    userImages?.add(UserImageBean(0, user?.pic?.get(i)!!.img_url))
                }

                userImages?.add(UserImageBean(1, ""))
            } else if (size == 3) {
                for (i in 0 until size) {
                    userImages?.add(UserImageBean(0, user?.pic?.get(i)!!.img_url))
                }
            } else {
                for (i in 0 until size) {
                    if (i < 3)
                        userImages?.add(UserImageBean(0, user?.pic?.get(i)!!.img_url))
                }
            }
        }

        view?.refreshUserImages(userImages!!)
    }

    override fun updateUserInfo(userName: String, sex: Int, birthday: String?, signature: String?,
                                height: Int?, weight: Int?, loveStatus: Int?, temperament: Int?, job: String?,
                                province: String?, city: String?, hobby: String?,
                                dateAddress: String?) {
        // An empty nickname stops the update before any request is made and asks the view to show
        // a hint instead.
        if (TextUtils.isEmpty(userName)) {
            view?.showNicknameHint()
            return
        }

        DataManager.getService()
                .updateUserInfo(userName, sex, birthday, signature, loveStatus, temperament, height, weight, job,
                        province, city, hobby, dateAddress)
                .subscribe(UpdateUserInfoObserver(this, userName, this))
    }
}
