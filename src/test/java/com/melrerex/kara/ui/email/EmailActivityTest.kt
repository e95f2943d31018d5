/*
 * Types a ten-digit number into EmailActivity, commits it and checks the user record on the
 * backend, the isSaveEmail flag and that the screen closes.
 */
package com.melrerex.kara.ui.email

import android.view.View
import android.widget.EditText
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.ui.mine.MeSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmailActivityTest {

    @Test
    fun bindsTheIndianMobileNumber() {
        MeSupport.login("Raj")
        val activity = Robolectric.buildActivity(EmailActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etEmailAddress).setText("9876543210")
        activity.findViewById<View>(R.id.tvEmailCommit).performClick()

        // The stored email field holds the typed digits with +91 in front.
        assertEquals("+919876543210", MeSupport.user().get("email").asString)
        assertEquals(1, UserData.getInstance().isSaveEmail)
        assertTrue(activity.isFinishing)
    }
}
