package com.melrerex.kara.ui.status.publish

import g.b.f.o_2
import top.zibin.luban.Luban
import java.io.File
import java.io.IOException

/**
 * 上传图片前先压缩
 */
internal class PhotoCompressFunction(private val activity: PublishActivity,
                                     private val imagePaths: List<String>)
    : o_2<List<String>, List<File>> {

    /**
     * Returns the compressed files for the constructor's paths. An IOException from Luban
     * propagates out of apply.
     */
    @Throws(IOException::class)
    override fun apply(images: List<String>): List<File> {
        return Luban.with(activity)
                .load(imagePaths)
                .a(300)
                .get()
    }
}
