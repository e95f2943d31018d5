/*
 * Opens the incoming video call screen as account 10003 for a call from Asha (10001). The caller's
 * name must show, and the screen must still be open after ten idle seconds. Answering must start
 * VipActivity. Refusing must show a toast and leave a refused entry naming 10001 in the store's
 * callStates.
 */
package com.melrerex.kara.ui.video

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.melrerex.kara.R
import com.melrerex.kara.ui.vip.VipActivity
import com.melrerex.kara.ui.UiKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoCallActivityTest {

    @Test
    fun promptWaitsGatesAnswerOnVipAndReportsRefusal() {
        // Every media source is reported as 1000 ms long, so any sound the screen prepares can
        // load under Robolectric's ShadowMediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        UiKit.loginAs(10003)
        // as the IM command opens it, without a call_time
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoCallActivity::class.java)
                .putExtra("nick_name", "Asha").putExtra("user_id", "10001").putExtra("call_time", 0)
        val screen = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup().get()
        assertEquals("Asha", screen.findViewById<TextView>(R.id.yh_message_video_call_header_title).text.toString())
        // Ten seconds of main-looper time pass and the screen must not finish, so a call opened
        // with call_time 0 does not time out within that span.
        shadowOf(screen.mainLooper).idleFor(Duration.ofSeconds(10))
        assertFalse(screen.isFinishing)

        screen.findViewById<View>(R.id.yh_conversation_video_call_receive_tv).performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        screen.findViewById<View>(R.id.yh_conversation_video_call_refuse_tv).performClick()
        assertEquals("You declined the video call", ShadowToast.getTextOfLatestToast())
        val store = UiKit.backend.store()
        // callStates is polled under the store's own lock, since the refusal is recorded on
        // another thread while this one waits.
        UiKit.waitUntil { synchronized(store) { store.callStates.any { it["refused"]?.asString == "10001" } } }
    }
}
