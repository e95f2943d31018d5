package com.melrerex.kara.net

import com.melrerex.kara.app.UserData
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the signed-in user's user_id and token to the jsonData of every form request. */
class InnerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val user = UserData.instance
        return chain.proceed(withJsonFields(chain, mapOf("user_id" to user.userId, "token" to user.token)))
    }
}
