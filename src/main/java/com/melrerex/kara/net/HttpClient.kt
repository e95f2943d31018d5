package com.melrerex.kara.net

import f.i.a.k_2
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

        fun getInstance(): HttpClient = instance ?: synchronized(this) {
            instance ?: HttpClient().also { instance = it }
        }
    }

    private val services = HashMap<String, ApiService>()

    init {
        initHttp("http://api.service.example")
    }

    fun initHttp(baseUrl: String) {
        // 初始化OkHttpClient
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(OuterInterceptor())
            .addInterceptor(InnerInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
        val apiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(ApiService::class.java)
        services[baseUrl] = apiService
    }

    fun getApiService(vararg newBaseUrl: String): ApiService {
        val dynamicBaseUrl = if (newBaseUrl.isNotEmpty()) {
            if (services[newBaseUrl[0]] == null) {
                initHttp(newBaseUrl[0])
            }
            newBaseUrl[0]
        } else {
            "http://api.service.example"
        }
        return services[dynamicBaseUrl]!!
    }

    fun createJsonBody(json: String): RequestBody {
        k_2.c("jsonBody:$json")
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
    }
}
