/*
 * Compresses the image paths passed to the constructor with Luban and returns the result files.
 * Files of 300 KB or less are left uncompressed. The list passed to apply is not read.
 */
package com.melrerex.kara.ui.mine.edit

import io.reactivex.functions.Function
import top.zibin.luban.Luban
import java.io.File

// 压缩图片
internal class ImageCompressFunction(private val activity: KisEditUserActivity,
                                     private val paths: List<String>) : Function<List<String>, List<File>> {
    override fun apply(it: List<String>): List<File> {
        // get() compresses on the calling thread, so apply does file work wherever the stream runs
        // it.
        return Luban.with(activity)
                .load(paths)
                .ignoreBy(300)
                .get()
    }
}
