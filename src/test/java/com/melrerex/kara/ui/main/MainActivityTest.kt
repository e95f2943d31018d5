/*
 * Drives MainActivity as 10003 through all five bottom tabs, an unread badge update, two back
 * presses and a recreation. Each tab must leave one visible fragment of its class, and a posted
 * UnreadCountEvent must show on the badge. The first back press must start nothing and the second
 * the home screen. A recreation must restore the tab fragments with the last chosen tab shown.
 */
package com.melrerex.kara.ui.main

import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.view.View
import android.widget.TextView
import com.melrerex.kara.R
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.event.UnreadCountEvent
import com.melrerex.kara.ui.UiKit
import com.melrerex.kara.ui.lookme.LookMePersonFragment
import com.melrerex.kara.ui.loveme.LoveMePersonFragment
import com.melrerex.kara.ui.message.MessageFragment
import com.melrerex.kara.ui.mine.KisMineFragment
import com.melrerex.kara.ui.nearby.NearbyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun fiveTabsTheUnreadBadgeAndBackTwiceToLeave() {
        UiKit.loginAs(10003)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.navView)

        val tabs = listOf(R.id.navLookMePerson to LookMePersonFragment::class.java, R.id.navLoveMePerson to LoveMePersonFragment::class.java,
                R.id.navMessage to MessageFragment::class.java, R.id.navMe to KisMineFragment::class.java, R.id.navMatcher to NearbyFragment::class.java)
        for ((id, tab) in tabs) {
            nav.selectedItemId = id
            // single throws, failing the test instead of retrying, whenever no fragment or more
            // than one is visible at a check, so a switch must never show two tabs at once.
            UiKit.waitUntil { activity.supportFragmentManager.fragments.single { it.isVisible }.javaClass == tab }
        }

        RxBus.getInstance().post(UnreadCountEvent("3").apply { count = 3 })
        val badge = activity.findViewById<TextView>(R.id.redPointView)
        UiKit.waitUntil { badge.visibility == View.VISIBLE }
        assertEquals("3", badge.text.toString())

        activity.onBackPressed()
        assertNull(UiKit.nextStarted())
        activity.onBackPressed()
        assertTrue(UiKit.nextStarted()!!.hasCategory(Intent.CATEGORY_HOME))

        // A recreation (rotation) keeps the five restored tabs, one shown.
        val recreated = controller.recreate().get()
        // Five fragments in flMain after recreate means the saved ones were restored, not added a
        // second time.
        assertEquals(5, recreated.supportFragmentManager.fragments.count { it.id == R.id.flMain })
        assertEquals(NearbyFragment::class.java, recreated.supportFragmentManager.fragments.single { it.isVisible }.javaClass)
    }
}
