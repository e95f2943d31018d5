/*
 * Covers the nearby list, the one-person feed, greeting and paid voice calls, each logged in as a
 * seeded account through UiKit. Tests that add users to the shared backend store remove them again
 * in finally, so later tests see the store unchanged. Rows are read from the list's attached
 * children. Dialogs are found by tag among the child fragments of the activity's top-level
 * fragments. UiKit.waitUntil polls each condition until the asynchronous loads and clicks have
 * taken effect.
 */
package com.melrerex.kara.ui.nearby

import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.google.gson.JsonObject
import com.melrerex.kara.app.UserData
import com.melrerex.kara.R
import com.melrerex.kara.message.voice.AgoraRtmClientManager
import com.melrerex.kara.message.voice.AgoraUtil
import com.melrerex.kara.ui.main.MainActivity
import com.melrerex.kara.ui.user.UserCenterFragment
import com.melrerex.kara.ui.user.detail.UserDetailActivity
import com.melrerex.kara.ui.voice.SingleVoiceActivity
import com.melrerex.kara.ui.UiKit
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NearbyFragmentTest {

    /**
     * Only children currently attached are read, so the names cover the laid-out rows, not every
     * adapter item.
     */
    private fun names(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvUserName).text.toString() }

    @Test
    fun browsesNearbyWomenPageByPageAndOpensAProfile() {
        val server = UiKit.loginAs(10003)
        UserData.getInstance().city = "Pagetown"
        // Twelve ids, 90001 to 90012, of which only 90012 gets sex 1.
        val extra = (1..12).map { 90000L + it }
        extra.forEach { id ->
            server.store().users[id] = JsonObject().apply {
                addProperty("user_id", id); addProperty("name", "Extra $id"); addProperty("sex", if (id == 90012L) 1 else 0)
                addProperty("city", "Pagetown"); addProperty("head_url", ""); addProperty("token", "t$id"); addProperty("rctoken", "r$id")
            }
        }
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.rvNearby)
            // A first page of 10 rows, then loading more adds one: 11 rows for the 11 extra users
            // with sex 0, with 90012 left out.
            UiKit.waitUntil { list.adapter?.itemCount == 10 }
            activity.findViewById<SmartRefreshLayout>(R.id.nearbyRefreshLayout).autoLoadMore()
            UiKit.waitUntil { list.adapter?.itemCount == 11 }
            assertEquals("Extra 90001", names(list)[0])

            list.getChildAt(0).performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(UserDetailActivity::class.java.name, opened.component!!.className)
            // The detail screen receives the tapped row's user id as a long extra.
            assertEquals(90001L, opened.getLongExtra("user_id", -1))
        } finally {
            extra.forEach { server.store().users.remove(it) }
        }
    }

    @Test
    fun theFeedShowsEachPersonsRowsAndCanBeLeftRightAfterAGreeting() {
        val server = UiKit.loginAs(10003)
        UserData.getInstance().city = "Feedtown"
        val (plain, full) = 91001L to 91002L
        listOf(plain, full).forEach { id ->
            server.store().users[id] = JsonObject().apply {
                addProperty("user_id", id); addProperty("name", "Feed $id"); addProperty("sex", 0); addProperty("city", "Feedtown")
                addProperty("head_url", ""); addProperty("token", "t$id"); addProperty("rctoken", "r$id")
                // Only the second person has a hobby, so the hobby row must be hidden for the
                // first and shown for the second.
                if (id == full) addProperty("hobby", "Chess")
            }
        }
        try {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val feed = UserCenterFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
            val name = activity.findViewById<TextView>(R.id.tv_name)
            UiKit.waitUntil { name.text == "Feed $plain" }
            assertEquals(View.GONE, activity.findViewById<View>(R.id.hobby_view).visibility)
            // Disliking moves the feed on to the next person.
            activity.findViewById<View>(R.id.iv_dislike).performClick()
            UiKit.waitUntil { name.text == "Feed $full" }
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.hobby_view).visibility)

            val like = activity.findViewById<View>(R.id.iv_like)
            like.performClick()
            UiKit.waitUntil { !like.isEnabled }
            // Once the like is disabled, the fragment is removed and the looper advanced two
            // seconds, so any delayed work from the greeting runs with the fragment gone and must
            // not throw.
            activity.supportFragmentManager.beginTransaction().remove(feed).commitNow()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        } finally {
            listOf(plain, full).forEach { server.store().users.remove(it) }
        }
    }

    @Test
    fun greetsFromARowAfterConfirming() {
        val server = UiKit.loginAs(10004)
        val activity: AppCompatActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvNearby)
        UiKit.waitUntil { list.childCount > 0 }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvUserName).text == "Priya" }

        row.findViewById<View>(R.id.ivLike).performClick()
        // The greeting dialog belongs to a fragment, so it is searched in child fragment managers
        // rather than the activity's own.
        fun dialog() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it.tag == "sayHelloDialog" }
        UiKit.waitUntil { dialog()?.view != null }
        dialog()!!.view!!.findViewById<View>(R.id.cd_positive).performClick()

        // Success is the store's record of a greeting from 10004 to 10002 after the dialog's
        // positive button is pressed.
        UiKit.waitUntil { server.store().greeted(10004, 10002) }
    }

    @Test
    fun callsFromARowOnlyWithTheCoinsForACall() {
        val server = UiKit.loginAs(10003)
        // voice and VIP come with this session's config: nothing was opened when the app started
        val account = server.store().userById(10003).apply { addProperty("open_agora", 1); addProperty("vip_level", 1); addProperty("fcoin", 0) }
        val activity: AppCompatActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        try {
            // Holds the taps until the voice client is online and the call price of 10 coins has
            // arrived.
            UiKit.waitUntil { AgoraUtil.isOnline() && AgoraUtil.getAudioTalkPayFcoin() == 10 }
            val list = activity.findViewById<RecyclerView>(R.id.rvNearby)
            UiKit.waitUntil { list.childCount > 0 }
            val call = list.getChildAt(0).findViewById<View>(R.id.ivLike)
            fun dialog(tag: String) = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it.tag == tag }

            call.performClick()
            // With zero coins, the tap offers a recharge instead of a call.
            UiKit.waitUntil { dialog("rechargeCoinDialog") != null }

            account.addProperty("fcoin", 10)
            // Both the stored account and the cached balance are set to exactly the call price
            // before the second tap.
            UserData.getInstance().fcoin = 10.0
            call.performClick()
            UiKit.waitUntil { dialog("voiceCallConfirmDialog")?.view != null }
            dialog("voiceCallConfirmDialog")!!.view!!.findViewById<View>(R.id.cd_positive).performClick()
            UiKit.waitUntil { shadowOf(activity).nextStartedActivity?.component?.className == SingleVoiceActivity::class.java.name }
        } finally {
            // Logging out and waiting for the offline state leaves the voice client down for
            // whatever test runs next.
            AgoraRtmClientManager.getInstance().logout()
            UiKit.waitUntil { !AgoraUtil.isOnline() }
        }
    }
}
