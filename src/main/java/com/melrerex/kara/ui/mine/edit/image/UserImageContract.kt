/*
 * Defines the presenter and view interfaces for the user photo edit screen; the listeners and
 * subscribers in this package call across them.
 */
package com.melrerex.kara.ui.mine.edit.image

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.model.UserImageBean
import java.io.File
import java.util.ArrayList

/**
 *  @desc 用户照片编辑
 */
class UserImageContract {

    interface Presenter : IBasePresenter {
        fun loadImages(id: Long)

        /**
         * 设置能否删除刷新列表数据
         * @param isCanDelete   boolean 是否可删除
         * @param id            long    用户id
         */
        fun setEditMode(isCanDelete:Boolean, id:Long)

        /**
         * Deletes one photo; DeleteImageSubscriber then reloads the list in edit mode.
         */
        fun deleteImage(bean: UserImageBean ,id:Long)

        /**
         * Takes files that are already compressed; CompressResultObserver calls this.
         */
        fun uploadImages(files:List<File>)
    }

    /**
     * LoadPics subscribers call showPictures or showEmpty, and PublishResultSubscriber calls
     * showImages.
     */
    interface View : IBaseView {
        /**
         * 显示本地最后添加的图片
         */
        fun showImages(images:ArrayList<UserImageBean>)

        /**
         * 显示网络照片列表
         */
        fun showPictures(images:ArrayList<UserImageBean>)

        /**
         * 显示本地上传过的照片
         */
        fun showUploadedImages(images:ArrayList<UserImageBean>)

        /**
         * Shown when the server returns no pictures; the current list is not cleared first.
         */
        fun showEmpty()
    }
}
