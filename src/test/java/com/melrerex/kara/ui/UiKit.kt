package com.melrerex.kara.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.ui.main.MainActivity
import com.melrerex.kara.ui.status.StatusActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test kit for the ui tests and the start run: the backend stand-in, waiting, screens and their texts. */
object UiKit {
    val backend: BackendServer get() = BackendServer.start()

    /** Runs the main looper (and lets the io threads answer) until [done] holds. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
    }

    /** Logs in as a seed account of the backend stand-in (its token is seed-token-<id>), with no city, VIP or coins. */
    fun loginAs(userId: Long): BackendServer {
        val u = backend.store().userById(userId)
        UserData.getInstance().apply {
            token = "seed-token-$userId"; this.userId = userId; sex = u.get("sex").asInt; city = ""; vipLevel = 0; fcoin = 0.0
        }
        return backend
    }

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Starts the activity an intent names, as the system would. */
    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The texts of the shown views, in layout order. */
    fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(a: Activity) = texts(a.window.decorView)

    /** Opens the status feed as a user does: the main screen's Me tab, then its Posts row. */
    fun openFeed(): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.navMe
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.layout_status).performClick()
        return open(generateSequence { nextStarted() }.first { it.component?.className == StatusActivity::class.java.name })
    }
}
