/*
 * Turns a cache directory into a size label inside an RxJava map step.
 */
package com.melrerex.kara.ui.setting

import com.melrerex.kara.util.FileUtils
import io.reactivex.functions.Function
import java.io.File

object CacheSizeMapper:Function<File, String> {

    override fun apply(t: File): String {
        return getCacheSize(t)
    }

    /**
     * 获取缓存文件的大小
     * return. -> 返回 缓存文件的大小
     * */
    private fun getCacheSize(file: File): String {
        val size = FileUtils.getFolderSize(file)
        // Under 1000000 the size is divided by 1024 and labelled KB, otherwise divided by 1024000
        // and labelled M; 2048000 takes the M branch.
        return if (size < 1000000) {
            (size / 1024).toString() + "KB"
        }
        else {
            (size / 1024000).toString() + "M"
        }
    }
}
