/*
 * Drives posting: each picture goes to the service's upload call, whose observer shares this
 * class's success counter and picture list, and the text goes out with topics and pictures.
 * setImageCount must run before the uploads finish, since each success compares the counter
 * against imageCount.
 */
package com.melrerex.kara.ui.status.publish

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.ImageBean
import com.melrerex.kara.net.DataManager
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Description 发布帖子的Presenter
 */
class PublishPresenter : BasePresenter<PublishContract.View>(), PublishContract.Presenter {

    internal var imageCount: Int = 0
    internal var uploadCounter = AtomicInteger()
    internal val videoPics = ArrayList<ImageBean.VideoPicBean>()

    override fun setImageCount(count: Int) {
        imageCount = count
    }


    private fun uploadVideo(
        file: File,
        type: Int,
        duration: Double?,
        name: String?,
        count: Int?,
        width: Double?,
        height: Double?
    ) {
        DataManager.getService().uploadImage(file, type, duration, name, count, width, height)
            .subscribe(ImageUploadObserver(this, width, height, this))
    }

    override fun publishVideo(file: File, count: Int, width: Double, height: Double) {
        // Uploads as type 0 with no duration or name.
        uploadVideo(file, 0, null, null, count, width, height)
    }


    override fun publishContent(
        content: String,
        topicList: ArrayList<String>,
        list: ArrayList<ImageBean.VideoPicBean>?
    ) {
        // An empty non-null list gives state 1; null or a filled list gives 0.
        val state = if (list != null && list.size == 0) 1 else 0
        DataManager.getService().publishDynamic(content, state, null, 1, topicList, null, null, list)
            .subscribe(ContentPublishObserver(this, this))

    }

}
