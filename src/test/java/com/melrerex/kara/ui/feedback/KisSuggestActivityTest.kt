/*
 * Sends feedback from KisSuggestActivity and checks the last entry the backend stored and that the
 * screen closes.
 */
package com.melrerex.kara.ui.feedback

import android.view.View
import android.widget.EditText
import com.melrerex.kara.R
import com.melrerex.kara.ui.mine.MeSupport
import com.melrerex.kara.ui.UiKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KisSuggestActivityTest {

    @Test
    fun sendsTheFeedbackAndCloses() {
        MeSupport.login("Kim")
        val activity = Robolectric.buildActivity(KisSuggestActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_feedback).setText("  Love the app  ")
        activity.findViewById<View>(R.id.tvSureSend).performClick()

        val sent = UiKit.backend.store().feedback.last()
        // The spaces typed around the text are gone in the stored content, and user_id matches the
        // logged-in user's record.
        assertEquals("Love the app", sent.get("content").asString)
        assertEquals(MeSupport.user().get("user_id"), sent.get("user_id"))
        assertTrue(activity.isFinishing)
    }
}
