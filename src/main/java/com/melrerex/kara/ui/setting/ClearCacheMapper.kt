/*
 * Deletes a cache directory inside an RxJava map step and emits whether FileUtils.deleteDir
 * reported success.
 */
package com.melrerex.kara.ui.setting

import com.melrerex.kara.util.FileUtils
import io.reactivex.functions.Function
import java.io.File

object ClearCacheMapper: Function<File, Boolean> {

    override fun apply(t: File): Boolean {
        return deleteCache(t)
    }

    private fun deleteCache(file: File): Boolean {
        return FileUtils.deleteDir(file)
    }
}
