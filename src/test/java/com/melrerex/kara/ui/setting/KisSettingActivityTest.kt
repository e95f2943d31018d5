/*
 * Checks the settings screen as a logged-in user: a 4096-byte file under img in the app cache
 * directory must show as 4KB, the clear-cache row must reset the label to 0KB and delete the file,
 * and the feedback and version rows must start KisSuggestActivity and AboutWeActivity.
 */
package com.melrerex.kara.ui.setting

import android.view.View
import android.widget.TextView
import com.melrerex.kara.R
import com.melrerex.kara.ui.feedback.KisSuggestActivity
import com.melrerex.kara.ui.mine.MeSupport
import com.melrerex.kara.ui.version.AboutWeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class KisSettingActivityTest {

    @Test
    fun showsAndClearsTheCacheAndLinksToFeedbackAndAbout() {
        MeSupport.login("Sam")
        val cached = File(RuntimeEnvironment.getApplication().cacheDir, "img/cached.bin")
        cached.parentFile!!.mkdirs()
        // 4096 bytes is 4 x 1024, which is where the expected 4KB label comes from.
        cached.writeBytes(ByteArray(4096))
        val activity = Robolectric.buildActivity(KisSettingActivity::class.java).setup().get()
        val size = activity.findViewById<TextView>(R.id.tv_cache_size)
        assertEquals("4KB", size.text.toString())

        activity.findViewById<View>(R.id.layout_clear_cache).performClick()
        assertEquals("0KB", size.text.toString())
        assertFalse(cached.exists())

        activity.findViewById<View>(R.id.layout_feedback).performClick()
        // nextStartedActivity removes the intent it returns, so the following check sees only the
        // intent started by the version row.
        assertEquals(KisSuggestActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.layout_version).performClick()
        assertEquals(AboutWeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
