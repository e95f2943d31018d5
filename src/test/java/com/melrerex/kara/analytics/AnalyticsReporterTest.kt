/*
 * Checks that one successful registration is recorded by Firebase, Facebook and Kochava. The
 * registration is delivered straight to the register activity's onRegisterSuccess.
 */
package com.melrerex.kara.analytics

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.kochava.base.Tracker
import com.melrerex.kara.ui.mine.MeSupport
import com.melrerex.kara.ui.register.KisRegisterActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsReporterTest {

    @Test
    fun registrationReachesFirebaseFacebookAndKochava() {
        val bean = MeSupport.login("Neo", 1)
        Robolectric.buildActivity(KisRegisterActivity::class.java).setup().get().onRegisterSuccess(bean)

        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events
        // Each recorded Firebase and Facebook event is read with its name as element 0.
        assertTrue(firebase.any { it[0] == FirebaseAnalytics.Event.SIGN_UP })
        assertTrue(AppEventsLogger.events.any { it[0] == "fb_mobile_complete_registration" })
        // The Kochava event must have type 8 and carry the value one_key_register in its data.
        assertTrue(Tracker.events.any { it.type == 8 && it.data.containsValue("one_key_register") })
    }
}
