/*
 * Each test signs into RTM as 10003 through AgoraUtil and marks the peer online on RtmRelay. It
 * then reaches the call screen in one of two ways: through SingleVoiceActivity.start followed by
 * the peer's accept event, or through a peer invite that starts the screen. RxJava's computation
 * scheduler is replaced by a TestScheduler, so call timers advance only when a test moves the
 * clock. The @After finishes the activities in ActivityStack and resets RxJava, so no test's
 * screens or scheduler carry into the next.
 */
package com.melrerex.kara.ui.voice

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.RtmRelay
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.config.ExtraJsonBuilder
import com.melrerex.kara.message.voice.AgoraUtil
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.model.CallUserInfo
import com.melrerex.kara.ui.coin.recharge.KisRechargeCoinActivity
import com.melrerex.kara.util.ActivityStack
import com.melrerex.kara.ui.UiKit
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Voice calls between this user (10003) and a seed account (10001) that the test plays over the RTM relay. */
@RunWith(RobolectricTestRunner::class)
class SingleVoiceActivityTest {
    private val me = "10003"
    private val peer = "10001"
    /**
     * Virtual clock for RxJava computation work; its time moves only through advanceTimeBy.
     */
    private val clock = TestScheduler()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signInToRtm() {
        // Installed before any screen is built, so the timers the call screens create on the
        // computation scheduler run on the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        UiKit.loginAs(me.toLong())
        UserData.getInstance().vipLevel = 1
        AgoraUtil.setOpenAgora(true)
        AgoraUtil.setTalkAccount(me)
        AgoraUtil.init(app)
        // login() is skipped when RTM is already online from an earlier test; the wait covers the
        // asynchronous sign-in either way.
        if (!AgoraUtil.isOnline()) AgoraUtil.login()
        UiKit.waitUntil { AgoraUtil.isOnline() }
        RtmRelay.online(peer)
    }

    @After
    fun closeScreens() {
        ActivityStack.getInstance().finishAll()
        RxJavaPlugins.reset()
    }

    /**
     * Builds the call screen from the next intent recorded on the application and consumes it, so
     * each call of open() needs a fresh start.
     */
    private fun open() = Robolectric.buildActivity(SingleVoiceActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

    /**
     * Taking the last match means an older event of the same kind, on any channel or from an
     * earlier call, is not picked.
     */
    private fun peerEvent(kind: String, channel: String? = null) =
            RtmRelay.eventsOf(peer).lastOrNull { it["kind"].asString == kind && (channel == null || it["channel"].asString == channel) }

    /** The peer invites this user; the call screen opens for it. */
    private fun incomingCall(channel: String): SingleVoiceActivity {
        RtmRelay.send(peer, "invite", me, channel, ExtraJsonBuilder.buildCallInfoJson(1, 10001, "Asha", 0, 24, "", "Pune",
                10003, "Me", 1, 30, "", "", 0))
        // peekNextStartedActivity leaves the intent in place, so open() can still take it.
        UiKit.waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == SingleVoiceActivity::class.java.name }
        return open()
    }

    /** Calls the peer, who accepts. */
    private fun callOut(): SingleVoiceActivity {
        val info = SingleVoiceInfo().apply { direction = SingleVoiceInfo.Direction.CALL_OUT.value }
        val user = CallUserInfo().apply { id = 10001; name = "Asha" }
        // Invites are counted before and after the start, so the new invite is told apart from any
        // left over from earlier calls.
        fun invites() = RtmRelay.eventsOf(peer).count { it["kind"].asString == "invite" }
        val before = invites()
        SingleVoiceActivity.start(app, info, user, 0)
        val screen = open()
        UiKit.waitUntil { invites() > before }
        // The peer accepts on the channel named in its newest invite, and the "Call connected"
        // toast marks the screen as being in the call.
        RtmRelay.send(peer, "accept", me, peerEvent("invite")!!["channel"].asString, "")
        UiKit.waitUntil { ShadowToast.getTextOfLatestToast() == "Call connected" }
        return screen
    }

    @Test
    fun callsOutAndTalksUntilHangUp() {
        val screen = callOut()
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        UiKit.waitUntil { screen.findViewById<TextView>(R.id.tv_call_time).text.toString() == "00:03" }

        screen.findViewById<View>(R.id.layout_hang_up).performClick()
        UiKit.waitUntil { screen.isFinishing }
        val store = UiKit.backend.store()
        UiKit.waitUntil { synchronized(store) { store.callStates.any { it["user_id"].asString == me && it["agora_state"]?.asInt == 4 } } }
    }

    @Test
    fun aGiftInTheCallNeedsTheBalanceThenReachesThePeer() {
        val store = UiKit.backend.store()
        // The server balance is raised so the second send can succeed; the client balance is set
        // on its own below.
        store.userById(10003).addProperty("fcoin", 1000)
        val screen = callOut()
        val gift = screen.findViewById<View>(R.id.iv_gift)
        gift.performClick() // the first tap loads the gifts
        UiKit.waitUntil { screen.giftPop != null }
        gift.performClick()
        val send = shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_gift_send)
        UserData.getInstance().fcoin = 5.0 // the first gift costs 10
        // With 5 coins on the client and a 10-coin gift (5 < 10), the send must open the recharge
        // dialog instead of sending.
        send.performClick()
        UiKit.waitUntil { screen.supportFragmentManager.findFragmentByTag("rechargeCoinDialog") != null }

        UserData.getInstance().fcoin = 1000.0
        send.performClick()
        UiKit.waitUntil { synchronized(store) { store.gifts.any { it["from"].asLong == 10003L && it["to"].asLong == 10001L } } }
        // 1000 - 10 = 990: after the send succeeds, the client balance must reflect the gift's
        // cost.
        UiKit.waitUntil { UserData.getInstance().fcoin == 990.0 }
    }

    @Test
    fun refusesAnIncomingCall() {
        // Each test uses its own channel name, so peerEvent can match this call's refused event
        // alone.
        val screen = incomingCall("ring-refuse")
        assertEquals("Asha", screen.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layout_call_in).visibility)

        screen.findViewById<View>(R.id.layout_refuse).performClick()
        UiKit.waitUntil { peerEvent("refused", "ring-refuse") != null }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun acceptedCallRunsOnTheBalanceThenOffersRecharge() {
        // With a balance of 1, a pay amount of 1 and a time unit of 30 set here, the test expects
        // a countdown after 10 seconds and the call to end within the next 20.
        UiKit.backend.store().userById(10003).addProperty("fcoin", 1)
        UserData.getInstance().fcoin = 1.0
        AgoraUtil.setAudioTalkPayFcoin(1)
        AgoraUtil.setAudioTalkPayTimeUnit(30)
        val screen = incomingCall("ring-accept")

        screen.findViewById<View>(R.id.layout_accept).performClick()
        UiKit.waitUntil { peerEvent("accepted", "ring-accept") != null }
        // A separate RtcEngine joins the same channel as uid 10001, so the peer is in the channel
        // as well as on RTM.
        RtcEngine.create(app, "peer", object : IRtcEngineEventHandler() {}).joinChannel("key", "ring-accept", "", 10001)
        val mute = screen.findViewById<View>(R.id.layout_mute)
        mute.performClick()
        assertTrue(mute.isSelected)

        clock.advanceTimeBy(10, TimeUnit.SECONDS)
        val countDown = screen.findViewById<TextView>(R.id.tv_voice_count_down)
        UiKit.waitUntil { countDown.visibility == View.VISIBLE && countDown.text.contains("19 s") }

        repeat(20) { // second by second, as the call timer ticks
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            // Idling the main looper after each tick lets that second's posted UI work run before
            // the clock moves again.
            shadowOf(Looper.getMainLooper()).idle()
        }
        UiKit.waitUntil { screen.isFinishing }
        assertEquals(KisRechargeCoinActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
