/*
 * Static accessor, callable from Java, that returns the shared ApiRepository.instance.
 */
package com.melrerex.kara.net

import kotlin.jvm.JvmStatic

class DataManager {

    companion object {

        @JvmStatic
        fun getService(): ApiRepository {
            return ApiRepository.instance
        }
    }
}
