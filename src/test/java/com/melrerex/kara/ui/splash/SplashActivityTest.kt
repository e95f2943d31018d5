/*
 * Checks where the splash screen sends the user. With no token it must start KisRegisterActivity,
 * finish itself and leave a non-empty device_id in Prefs. With account 10003 logged in it must
 * start MainActivity and keep the existing token. Location and storage permissions are granted
 * before each test builds the activity.
 */
package com.melrerex.kara.ui.splash

import android.Manifest
import com.melrerex.kara.app.UserData
import com.melrerex.kara.ui.UiKit
import com.melrerex.kara.ui.main.MainActivity
import com.melrerex.kara.ui.register.KisRegisterActivity
import com.melrerex.kara.util.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun grant() {
        // The value is discarded; the read is there only for what touching UiKit.backend sets up
        // before the activity is built.
        UiKit.backend
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @Test
    fun aNewDeviceGetsAnIdAndGoesToRegistration() {
        // Clearing the token sets up the new-device case this test is named for.
        UserData.getInstance().token = null
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertEquals(KisRegisterActivity::class.java.name, UiKit.nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
        assertFalse(Prefs.getString(splash, "device_id", null).isNullOrEmpty())
    }

    @Test
    fun aLoggedInUserGoesToTheMainScreenAndKeepsTheSession() {
        UiKit.loginAs(10003)

        Robolectric.buildActivity(SplashActivity::class.java).setup()

        assertEquals(MainActivity::class.java.name, UiKit.nextStarted()!!.component!!.className)
        // Nothing in this test sets a token beyond what UiKit.loginAs(10003) leaves, so this shows
        // the splash route kept that session rather than replacing its token.
        assertEquals("seed-token-10003", UserData.getInstance().token)
    }
}
