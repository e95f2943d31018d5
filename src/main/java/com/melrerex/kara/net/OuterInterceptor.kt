package com.melrerex.kara.net

import com.melrerex.kara.app.AppUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * Adds the client fields (ver, plat, appid, fromchannel, appver, funver) to the jsonData of every
 * form request, as the multipart uploads carry them.
 */
class OuterInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(withJsonFields(chain, mapOf(
            "ver" to "3.3", "plat" to "android", "appid" to "1", "fromchannel" to AppUtils.getChannel(),
            "appver" to "7108", "funver" to "451")))
}

/** The request with each absent field put into its form field jsonData (other bodies pass as they are). */
internal fun withJsonFields(chain: Interceptor.Chain, fields: Map<String, Any?>): okhttp3.Request {
    val request = chain.request()
    val body = request.body() as? FormBody ?: return request
    val form = FormBody.Builder()
    for (i in 0 until body.size()) {
        var value = body.value(i)
        if (body.name(i) == "jsonData") {
            val json = JSONObject(value)
            fields.forEach { (k, v) -> if (!json.has(k)) json.put(k, v) }
            value = json.toString()
        }
        form.add(body.name(i), value)
    }
    return request.newBuilder().method(request.method(), form.build()).build()
}
