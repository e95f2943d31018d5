/*
 * Drives the feed list as account 10003. Once the "Sunset at Marine Drive" post is shown and
 * RongIM is connected, it greets the poster and likes the post from that row. It checks the like
 * count, the store's greeting from 10003 to 10001 and zans entry, the greet label, and an IM relay
 * message to 10001. Finally it taps the row, which must start StatusDetailActivity with that
 * post's dynamic_id.
 */
package com.melrerex.kara.ui.status

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import backend.ImRelay
import com.melrerex.kara.R
import com.melrerex.kara.ui.UiKit
import com.melrerex.kara.ui.status.detail.StatusDetailActivity
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusFragmentTest {

    @Test
    fun theFeedFromTheMeTabGreetsAPosterLikesAPostAndOpensIt() {
        UiKit.loginAs(10003)
        val feed = UiKit.openFeed()
        val rv = feed.findViewById<RecyclerView>(R.id.rvDynamic)
        // The wait also covers the RongIM connection, since the test later expects the greeting to
        // reach ImRelay as a message to 10001.
        UiKit.waitUntil { "Sunset at Marine Drive" in UiKit.texts(rv) && RongIM.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED }
        // The row is looked up by its text on every use instead of being kept, because the
        // RecyclerView can rebind or swap child views after a click changes the data.
        fun row() = (0 until rv.childCount).map { rv.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tv_content).text == "Sunset at Marine Drive" }

        row().findViewById<TextView>(R.id.tv_greet).performClick()
        row().findViewById<View>(R.id.iv_zan).performClick()

        val store = UiKit.backend.store()
        UiKit.waitUntil { row().findViewById<TextView>(R.id.tv_zan_no).text == "1" }
        assertTrue(store.greeted(10003, 10001))
        val post = store.statuses.first { it.get("content").asString == "Sunset at Marine Drive" }
        assertTrue(post.getAsJsonArray("zans").any { it.asLong == 10003L })
        assertEquals(feed.getString(R.string.social_action_already_say_hello), row().findViewById<TextView>(R.id.tv_greet).text)
        UiKit.waitUntil { ImRelay.messagesOf("10003").any { it["to"].asString == "10001" } }

        row().performClick()
        val detail = UiKit.nextStarted()!!
        assertEquals(StatusDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(post.get("dynamic_id").asLong, detail.getLongExtra("dynamic_id", -1))
    }
}
