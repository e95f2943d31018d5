/*
 * Receives the compressed image files and uploads only the first one as the avatar through the
 * presenter. An empty result uploads nothing.
 */
package com.melrerex.kara.ui.mine.edit

import com.melrerex.kara.util.BaseObserver
import java.io.File

// 上传压缩后图片
internal class CompressedPicObserver(private val activity: KisEditUserActivity) : BaseObserver<List<File>>() {
    override fun onNext(results: List<File>) {
        if (!results.isEmpty()) {
            activity.presenter?.uploadAvatar(results[0])
        }
    }
}
