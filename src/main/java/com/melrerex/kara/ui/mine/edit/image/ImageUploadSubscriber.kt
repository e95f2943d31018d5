/*
 * Handles one upload result per image: counts it, stores its size, and puts it at the front of the
 * displayed list. When the count reaches the batch size plus the pictures already present, it
 * re-appends the add tile and publishes every collected result.
 */
package com.melrerex.kara.ui.mine.edit.image

import android.graphics.BitmapFactory
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.UserImageBean
import com.melrerex.kara.model.UserImageResultBean
import com.melrerex.kara.net.ApiObserver
import java.io.File

class ImageUploadSubscriber(private val presenter: ImageEditPresenter, private val options: BitmapFactory.Options, private val list: List<File>, basePresenter: BasePresenter<*>?) : ApiObserver<UserImageResultBean>(basePresenter)  {
    override fun doOnSuccess(data: UserImageResultBean, message: String?) {
        presenter.maxCount++
        data.video_pic.fileWidth = options.outWidth.toDouble()
        data.video_pic.fileHeight = options.outHeight.toDouble()
        presenter.resultList?.add(data)
        presenter.picList?.add(0, UserImageBean(0, data.video_pic.img_url, false, 0))

        // Example: picCount 2 and a batch of 3 files; publishing fires on the result that brings
        // maxCount to 5.
        if (presenter.maxCount == list.size + presenter.picCount) {
            // Add tile (type 1, empty url) goes after all the prepended photos, so it ends up
            // last.
            presenter.picList?.add(UserImageBean(1, "", false, 0))
            presenter.publishContent("", presenter.topics!!, presenter.resultList)
        }
    }
}
