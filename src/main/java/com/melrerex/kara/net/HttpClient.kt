/*
 * Builds and caches one Retrofit ApiService per base URL behind a lazily created process-wide
 * singleton. Every cached service gets the same interceptors and timeouts. Construction registers
 * the default URL. After that, apiService returns either the default service or one built on
 * demand for a URL the caller gives. createJsonBody builds the JSON bodies that the @Body
 * endpoints take.
 */
package com.melrerex.kara.net

import com.orhanobut.logger.Logger
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.HashMap
import java.util.concurrent.TimeUnit

class HttpClient {
    companion object {
        @Volatile
        private var instance: HttpClient? = null

        /**
         * The volatile field lets the unlocked read see a fully built instance, and the second
         * check inside the lock keeps two threads from both constructing one.
         */
        fun getInstance(): HttpClient = instance ?: synchronized(this) {
            instance ?: HttpClient().also { instance = it }
        }

        /** The system property api.base.url (tests and the start point it at localhost) stands for every host the app names. */
        @JvmStatic
        fun url(default: String): String = System.getProperty("api.base.url") ?: default
    }

    private val services = HashMap<String, ApiService>()

    init {
        initHttp(url("http://api.service.example"))
    }

    /**
     * Each call builds a fresh OkHttpClient; OuterInterceptor is added first, so it sees a request
     * before InnerInterceptor and sees the reply after it.
     */
    fun initHttp(baseUrl: String) {
        // 初始化OkHttpClient
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(OuterInterceptor())
            .addInterceptor(InnerInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
        // Retrofit's baseUrl throws when the URL has path segments without a trailing slash, so
        // such a URL fails here before anything is cached.
        val apiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(ApiService::class.java)
        services[baseUrl] = apiService
    }

    @Synchronized
    fun apiService(vararg newBaseUrl: String): ApiService {
        // Only the first argument is used; any further arguments are ignored.
        val dynamicBaseUrl = if (newBaseUrl.isNotEmpty()) {
            if (services[newBaseUrl[0]] == null) {
                initHttp(newBaseUrl[0])
            }
            newBaseUrl[0]
        } else {
            // The default key is recomputed from the system property, so it matches the key that
            // init stored only while that property is unchanged.
            url("http://api.service.example")
        }
        return services[dynamicBaseUrl]!!
    }

    fun createJsonBody(json: String): RequestBody {
        Logger.d("jsonBody:$json")
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
    }
}
