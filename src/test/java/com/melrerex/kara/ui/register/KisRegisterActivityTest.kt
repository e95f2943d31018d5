/*
 * Registers as a woman through the register screen and checks the account that the backend store
 * received. A Robolectric shadow replaces Geocoder so every coordinate resolves to one
 * Springfield, Ohio address. registerAsWoman picks the sex, presses the complete button, waits for
 * MainActivity to be started, and returns the activity with the new user id. Its ready predicate
 * lets a test hold the complete tap until some state, such as the resolved country, has arrived.
 */
package com.melrerex.kara.ui.register

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.ui.UiKit
import com.melrerex.kara.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [KisRegisterActivityTest.SpringfieldGeocoder::class])
class KisRegisterActivityTest {

    /** Every place is Springfield, Ohio. */
    @Implements(Geocoder::class)
    class SpringfieldGeocoder {
        @Implementation
        fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> = listOf(Address(Locale.US).apply {
            countryCode = "US"; countryName = "United States"; adminArea = "Ohio"; locality = "Springfield"
            latitude = lat; longitude = lng
        })
    }

    private fun registerAsWoman(ready: () -> Boolean = { true }): Pair<KisRegisterActivity, Long> {
        // Accessed only for its side effect; the value is unused.
        UiKit.backend
        val activity = Robolectric.buildActivity(KisRegisterActivity::class.java).setup().get()
        // The age list is flicked before its items are measured.
        activity.findViewById<RecyclerView>(R.id.rvAge).smoothScrollBy(50, 0)
        activity.findViewById<View>(R.id.llCheckWoMan).performClick()
        // Three seconds of looper time pass after the sex is chosen, before the ready predicate is
        // polled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        UiKit.waitUntil(done = ready)
        activity.findViewById<View>(R.id.tvComplete).performClick()
        var next: android.content.Intent? = null
        // The lambda stores each intent it takes, so next holds the started one when the wait
        // ends.
        UiKit.waitUntil { next = UiKit.nextStarted(); next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        return activity to UserData.getInstance().userId
    }

    @Test
    fun registersInOneStepWithTheChosenSexAndAge() {
        val (activity, userId) = registerAsWoman()

        val user = UiKit.backend.store().userById(userId)
        assertEquals(0, user.get("sex").asInt)
        // No age is picked by the test, so only the 16 to 80 range is checked.
        assertTrue(user.get("age").asInt in 16..80)
        assertTrue(user.get("name").asString in activity.resources.getStringArray(R.array.arrayRandomNames))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theResolvedLocationIsStoredAndSentWithTheRegistration() {
        val lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.92; longitude = -83.81
        })

        // Waiting for the country code makes the complete tap come after the location is resolved;
        // the geocoder's US ends up held as USA.
        val (_, userId) = registerAsWoman { UserData.getInstance().countryCode == "USA" }

        val user = UiKit.backend.store().userById(userId)
        assertEquals("USA", user.get("country").asString)
        assertEquals("Springfield", user.get("city").asString)
    }
}
