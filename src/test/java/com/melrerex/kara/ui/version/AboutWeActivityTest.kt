/*
 * Checks that the about screen's version label reads "Current version:1.0.8"; the expected string
 * must change whenever the shown version does.
 */
package com.melrerex.kara.ui.version

import android.widget.TextView
import com.melrerex.kara.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutWeActivityTest {

    @Test
    fun showsTheAppVersion() {
        val activity = Robolectric.buildActivity(AboutWeActivity::class.java).setup().get()
        assertEquals("Current version:1.0.8", activity.findViewById<TextView>(R.id.tvVersionCode).text.toString())
    }
}
