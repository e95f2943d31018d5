package com.melrerex.kara.net

import kotlin.jvm.JvmStatic

class DataManager {
    /** Read as DataManager.instance.service. */
    @get:JvmName("service")
    val service: ApiRepository
        get() = ApiRepository.instance

    companion object {

        @get:JvmName("dataManager")
        val instance = DataManager()

        @get:JvmName("repository")
        val service: ApiRepository
            get() = ApiRepository.instance

        fun getInstance(): ApiRepository = ApiRepository.instance

        @JvmStatic
        fun getService(): ApiRepository {
            return ApiRepository.instance
        }
    }
}
