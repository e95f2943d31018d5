/*
 * Runs as an RxJava map step that compresses the image paths given to the constructor with Luban
 * and returns the resulting files.
 */
package com.melrerex.kara.ui.status.publish

import io.reactivex.functions.Function
import top.zibin.luban.Luban
import java.io.File
import java.io.IOException

/**
 * 上传图片前先压缩
 */
internal class PhotoCompressFunction(private val activity: PublishActivity,
                                     private val imagePaths: List<String>)
    : Function<List<String>, List<File>> {

    @Throws(IOException::class)
    override fun apply(images: List<String>): List<File> {
        // get() compresses synchronously on the thread running the map, and an IOException thrown
        // there becomes the stream's error. ignoreBy(300) sets the size threshold below which
        // Luban skips compression.
        return Luban.with(activity)
                .load(imagePaths)
                .ignoreBy(300)
                .get()
    }
}
