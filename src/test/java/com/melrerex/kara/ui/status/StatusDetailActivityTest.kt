/*
 * Opens the detail screen for the seeded "Match day!" post as account 10002 and waits until the
 * poster's name Rahul is shown. It then likes the post and greets the poster. Finally it checks
 * the like count and like list, the 10002 entry in the post's zans array, and a greeting from
 * 10002 to 10003 in the backend store.
 */
package com.melrerex.kara.ui.status

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melrerex.kara.R
import com.melrerex.kara.ui.UiKit
import com.melrerex.kara.ui.status.detail.StatusDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

@RunWith(RobolectricTestRunner::class)
class StatusDetailActivityTest {

    @Test
    fun aPostShowsItsPosterAndCanBeLikedAndItsPosterGreeted() {
        UiKit.loginAs(10002)
        val post = UiKit.backend.store().statuses.first { it.get("content").asString == "Match day!" }
        // A bare Robolectric Activity serves only as the context for start(); the intent it
        // records is then fetched and opened through UiKit.
        StatusDetailActivity.start(Robolectric.buildActivity(android.app.Activity::class.java).setup().get(), post.get("dynamic_id").asLong)
        val activity = UiKit.open(UiKit.nextStarted()!!)
        UiKit.waitUntil { "Rahul" in UiKit.texts(activity) }
        assertTrue("Match day!" in UiKit.texts(activity))

        activity.findViewById<View>(R.id.iv_bottom_zan).performClick()
        activity.findViewById<View>(R.id.tv_say_hello).performClick()

        UiKit.waitUntil { activity.findViewById<TextView>(R.id.tv_zan_no).text == "1" }
        assertEquals(1, activity.findViewById<LinearLayout>(R.id.ll_zan_list).childCount)
        assertTrue(post.getAsJsonArray("zans").any { it.asLong == 10002L })
        UiKit.waitUntil { UiKit.backend.store().greeted(10002, 10003) }
    }
}
