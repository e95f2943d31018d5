/*
 * Defines the publish screen's two-way contract: the presenter uploads media and posts content,
 * and the view receives the uploaded picture list, then the posting response.
 */
package com.melrerex.kara.ui.status.publish

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.model.ImageBean
import com.melrerex.kara.net.BaseResponse
import java.io.File

class PublishContract {

    interface Presenter : IBasePresenter {
        fun publishVideo(file: File, count: Int, width: Double, height: Double)

        fun publishContent(
            content: String,
            topicList: ArrayList<String>,
            list: ArrayList<ImageBean.VideoPicBean>?
        )

        /**
         * Sets how many uploads must succeed before the view is told.
         */
        fun setImageCount(count: Int)
    }

    interface View : IBaseView {
        fun onImagesUploaded(imgs: ArrayList<ImageBean.VideoPicBean>)
        fun onPublished(response: BaseResponse)
    }

}
