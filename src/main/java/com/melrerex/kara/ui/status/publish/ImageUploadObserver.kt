/*
 * Handles one image upload's result: it sets the requested size on the returned picture, adds it
 * to the presenter's shared list, and reports that list once all expected uploads succeed.
 */
package com.melrerex.kara.ui.status.publish

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.ImageBean
import com.melrerex.kara.net.ApiObserver
import com.orhanobut.logger.Logger

/**
 * Description 图片上传请求器
 */
class ImageUploadObserver(
    val presenter: PublishPresenter,
    private val width: Double?,
    private val height: Double?,
    basePresenter: BasePresenter<*>
) : ApiObserver<ImageBean>(basePresenter) {

    override fun doOnSuccess(data: ImageBean, msg: String?) {
        data.video_pic?.width = width ?: 0.toDouble()
        data.video_pic?.height = height ?: 0.toDouble()
        presenter.videoPics.add(data.video_pic)
        // With imageCount 3, only the third success reports.
        if (presenter.uploadCounter.incrementAndGet() == presenter.imageCount) {
            Logger.d("上传成功")
            presenter.view?.onImagesUploaded(presenter.videoPics)
        }
    }
}
