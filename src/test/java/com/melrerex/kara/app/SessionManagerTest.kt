/*
 * Follows a session from login to loss. After SessionManager.login, the analytics identity must
 * carry the user id. After the token is changed, sending feedback from the suggestion screen must
 * log the user out, finish that screen and start SplashActivity.
 */
package com.melrerex.kara.app

import android.view.View
import android.widget.EditText
import com.kochava.base.Tracker
import com.melrerex.kara.R
import com.melrerex.kara.ui.feedback.KisSuggestActivity
import com.melrerex.kara.ui.mine.MeSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {

    @Test
    fun loginIsAnnouncedAndALostSessionLogsOutAndStartsAgain() {
        SessionManager.login(MeSupport.login("Eve"))
        MeSupport.idle()
        // The app's login receiver bound the analytics identity to the new user.
        assertEquals(UserData.getInstance().userId.toString(), Tracker.identityLinks["harbour_user_id"])

        // The server no longer knows the session: the next request is answered -100.
        MeSupport.user().addProperty("token", "expired")
        val activity = Robolectric.buildActivity(KisSuggestActivity::class.java).setup().get()
        // The feedback text and the click on tvSureSend drive the request whose answer ends the
        // session.
        activity.findViewById<EditText>(R.id.et_feedback).setText("hi")
        activity.findViewById<View>(R.id.tvSureSend).performClick()
        MeSupport.idle()

        // All three results follow from that one -100 answer: the user is logged out, the screen
        // is finishing and the splash screen is started next.
        assertFalse(UserData.isLoggedIn)
        assertTrue(activity.isFinishing)
        val app = RuntimeEnvironment.getApplication()
        assertEquals("com.melrerex.kara.ui.splash.SplashActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }
}
