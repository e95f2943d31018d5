/*
 * Seeds one record in the backend store, either a look or a greeting, then runs one shared check
 * on MainActivity as 10002. The check expects 10004's row first, with the clock icon shown. While
 * vipLevel is 0, a tap on the row's head must open the VIP dialog and then VipActivity. Once
 * vipLevel is 1, the same tap must open UserDetailActivity for 10004.
 */
package com.melrerex.kara.ui.lookme

import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.ui.main.MainActivity
import com.melrerex.kara.ui.user.detail.UserDetailActivity
import com.melrerex.kara.ui.vip.VipActivity
import com.melrerex.kara.ui.UiKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "who looked at me" and "who likes me" tabs, as 10002 whom 10004 (Meera) looked at or greeted. */
@RunWith(RobolectricTestRunner::class)
class LookMeAndLoveMeTest {

    private fun showsMeeraBehindTheVipGate(tab: Int, listId: Int, nameId: Int, headId: Int) {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = tab
        // The ?. and ?: 0 keep the wait false, rather than throwing, while the tab's list is not
        // yet in the view tree.
        UiKit.waitUntil { activity.findViewById<RecyclerView?>(listId)?.childCount ?: 0 > 0 }
        val row = activity.findViewById<RecyclerView>(listId).getChildAt(0)
        assertEquals("Meera", row.findViewById<TextView>(nameId).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ivClock).visibility)

        row.findViewById<View>(headId).performClick()
        UiKit.waitUntil { activity.supportFragmentManager.findFragmentByTag("vipDialog")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("vipDialog")!!.view!!.findViewById<View>(R.id.cd_positive).performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Setting vipLevel locally, with no new login, is enough for the same row's next tap to
        // pass the gate.
        UserData.getInstance().vipLevel = 1
        row.findViewById<View>(headId).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(UserDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(10004L, opened.getLongExtra("user_id", -1))
    }

    @Test
    fun showsWhoLookedAtMeBehindTheVipGate() {
        // Stores a look by 10004 at 10002, timed now.
        UiKit.loginAs(10002).store().looks.add(longArrayOf(10004, 10002, System.currentTimeMillis()))
        showsMeeraBehindTheVipGate(R.id.navLookMePerson, R.id.rvLookMeRefresh, R.id.tvLokMeNickName, R.id.ivUserHead)
    }

    @Test
    fun showsWhoLikesMeBehindTheVipGate() {
        // A greeting from 10004 to 10002 is what fills the likes tab.
        UiKit.loginAs(10002).store().greetings.add(JsonObject().apply { addProperty("from", 10004); addProperty("to", 10002); addProperty("op_type", 1) })
        showsMeeraBehindTheVipGate(R.id.navLoveMePerson, R.id.rvLoveMe, R.id.tvLoveMeNickName, R.id.ivUserHeadLoveMe)
    }
}
