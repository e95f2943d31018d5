/*
 * Receives the compressed files from the Rx chain and hands them to the activity's presenter for
 * upload.
 */
package com.melrerex.kara.ui.mine.edit.image

import com.melrerex.kara.util.BaseObserver
import java.io.File

class CompressResultObserver(private val activity: UserImageActivity) : BaseObserver<List<File>>() {
    override fun onNext(files: List<File>) {
        activity.presenter?.uploadImages(files)
    }
}
