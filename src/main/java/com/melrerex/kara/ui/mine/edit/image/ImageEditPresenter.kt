/*
 * Presenter for editing a user's image set: it loads the user's images, uploads new files, deletes
 * single images and publishes a post, handing each server response to a subscriber that gets this
 * presenter as its view source. picList, topics and resultList are shared state between those
 * calls and the subscribers. uploadImages resets picList flags and clears resultList before any
 * upload starts, so per-upload results build on a clean list.
 */
package com.melrerex.kara.ui.mine.edit.image

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.UserImageBean
import com.melrerex.kara.model.UserImageResultBean
import com.melrerex.kara.net.DataManager
import com.melrerex.kara.util.ImageUtils
import java.io.File

class ImageEditPresenter : BasePresenter<UserImageContract.View>(), UserImageContract.Presenter {
    var maxCount = 0
    var picCount = 0
    var picList: ArrayList<UserImageBean>? = null
    var topics: ArrayList<String>? = null
    var resultList: ArrayList<UserImageResultBean>? = null

    /**
     * Property initializers run before init, so the three lists are still null here and each check
     * always succeeds; afterwards they are never null unless reassigned.
     */
    init {
        if (picList == null) {
            picList = ArrayList()
        }
        if (topics == null) {
            topics = ArrayList()
        }
        if (resultList == null) {
            resultList = ArrayList()
        }
    }

    override fun loadImages(id: Long) {
        DataManager.getService()
            .findImageByUserId(id)
            .subscribe(LoadPicsSubscriber(this, this))
    }

    override fun setEditMode(editable: Boolean, id: Long) {
        DataManager.getService()
                .findImageByUserId(id)
                .subscribe(LoadPicsEditableSubscriber(this, editable, this))
    }

    override fun uploadImages(files: List<File>) {
        val size = picList?.size!!
        for (i in 0 until size) {
            picList!![i].isDelete = false
            if (picList!![i].type == 1) {
                picList?.removeAt(i)
            }
        }
        // Captured after the type-1 entries are filtered out and before uploads start, so it
        // reflects the pictures remaining in picList.
        picCount = picList!!.size//总共需要上传的图片数
        resultList?.clear()
        for (image in files) {
            // File info is read before the upload and passed with the whole files list, so every
            // upload's subscriber can relate its result to the full batch.
            val options = ImageUtils.getFileInfo(image)
            DataManager.getService()
                    .syncImage(image)
                    .subscribe(ImageUploadSubscriber(this, options, files, this))
        }
    }

    override fun deleteImage(image: UserImageBean, id: Long) {
        val ids = ArrayList<String>()
        // The delete endpoint takes a list of id strings; a single image is sent as a one-element
        // list.
        ids.add(image.imageId.toString())
        DataManager.getService()
                .deletePhotoAndVideo(ids)
                .subscribe(DeleteImageSubscriber(this, id, this))
    }
    fun publishContent(content:String,topicList:ArrayList<String>,list:ArrayList<UserImageResultBean>?){
        DataManager.getService()
                .publishSyncedDynamic(content,1, null,1,topicList,null,null,list)
                .subscribe(PublishResultSubscriber(this, this))
    }

}
