package com.melrerex.kara.ui.status

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.melrerex.kara.R
import com.melrerex.kara.ui.UiKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusFragmentTest {

    @Test
    fun theFeedLoadsAndAPosterIsGreetedAndAPostLiked() {
        UiKit.loginAs(10003)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, StatusFragment()).commitNow()
        val rv = host.findViewById<RecyclerView>(R.id.rvDynamic)
        UiKit.waitUntil { "Sunset at Marine Drive" in UiKit.texts(rv) }
        fun row() = (0 until rv.childCount).map { rv.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tv_content).text == "Sunset at Marine Drive" }

        row().findViewById<TextView>(R.id.tv_greet).performClick()
        row().findViewById<android.view.View>(R.id.iv_zan).performClick()

        val store = UiKit.backend.store()
        UiKit.waitUntil { row().findViewById<TextView>(R.id.tv_zan_no).text == "1" }
        assertTrue(store.greeted(10003, 10001))
        val post = store.statuses.first { it.get("content").asString == "Sunset at Marine Drive" }
        assertTrue(post.getAsJsonArray("zans").any { it.asLong == 10003L })
        assertEquals(host.getString(R.string.social_action_already_say_hello), row().findViewById<TextView>(R.id.tv_greet).text)
    }
}
