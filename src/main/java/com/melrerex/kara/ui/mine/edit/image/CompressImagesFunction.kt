/*
 * Compresses the image paths given at construction into files with Luban, as a map step in an
 * RxJava chain.
 */
package com.melrerex.kara.ui.mine.edit.image

import io.reactivex.functions.Function
import top.zibin.luban.Luban
import java.io.File
import java.io.IOException

internal class CompressImagesFunction(private val activity: UserImageActivity, private val paths: MutableList<String>) : Function<MutableList<String>, MutableList<File>> {
    @Throws(IOException::class)
    override fun apply(it:MutableList<String>): MutableList<File> {
        // The mapped input list is not read; only the constructor's paths are compressed, and
        // get() runs synchronously and may throw IOException.
        return Luban.with(activity).load(paths).ignoreBy(300).get()
    }
}
