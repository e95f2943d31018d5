package com.melrerex.kara.ui.status.publish

import com.melrerex.kara.util.BaseObserver
import com.melrerex.kara.util.ImageUtils
import java.io.File

/**
 * 压缩完成后上传图片
 */
internal class PhotoCompressSubscriber(private val activity: PublishActivity)
    : BaseObserver<List<File>>() {

    override fun onNext(files: List<File>) {
        com.orhanobut.logger.Logger.d("图片压缩成功：$files")
        // The total count is set before the first publishVideo call.
        activity.publishPresenter?.setImageCount(files.size)
        for (pic in files) {
            val options = ImageUtils.getBitmapOptions(pic)
            // Each file is uploaded with count 1 and the pixel width and height read from its
            // bitmap options.
            activity.publishPresenter?.publishVideo(pic, 1, options.outWidth.toDouble(), options.outHeight.toDouble())
        }
    }
}
