package com.melrerex.kara.ui

import android.os.Looper
import backend.BackendServer
import com.google.gson.JsonObject
import com.melrerex.kara.app.UserData
import org.robolectric.Shadows.shadowOf

/** Signs in as a seed account of the backend stand-in and waits for the app's answers. */
object PeopleTestSupport {
    fun signInAs(id: Long): BackendServer {
        val server = BackendServer.start()
        UserData.getInstance().apply {
            token = "seed-token-$id"; userId = id; city = ""; vipLevel = 0; fcoin = 0.0
        }
        return server
    }

    fun greeting(from: Long, to: Long) = JsonObject().apply {
        addProperty("from", from); addProperty("to", to); addProperty("op_type", 1)
    }

    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
