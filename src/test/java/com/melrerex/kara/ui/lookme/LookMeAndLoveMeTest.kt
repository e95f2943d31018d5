package com.melrerex.kara.ui.lookme

import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.ui.PeopleTestSupport.signInAs
import com.melrerex.kara.ui.PeopleTestSupport.waitUntil
import com.melrerex.kara.ui.main.MainActivity
import com.melrerex.kara.ui.user.detail.UserDetailActivity
import com.melrerex.kara.ui.vip.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LookMePersonFragmentTest {

    @Test
    fun showsWhoLookedAtMeBehindTheVipGate() {
        val server = signInAs(10002)
        server.store().looks.add(longArrayOf(10004, 10002, System.currentTimeMillis()))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.navLookMePerson
        waitUntil { activity.findViewById<RecyclerView?>(R.id.rvLookMeRefresh)?.childCount ?: 0 > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.rvLookMeRefresh)
        val row = list.getChildAt(0)
        assertEquals("Meera", row.findViewById<TextView>(R.id.tvLokMeNickName).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ivClock).visibility)

        row.findViewById<View>(R.id.ivUserHead).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("vipDialog")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("vipDialog")!!.view!!.findViewById<View>(R.id.cd_positive).performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        UserData.getInstance().vipLevel = 1
        row.findViewById<View>(R.id.ivUserHead).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(UserDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(10004L, opened.getLongExtra("user_id", -1))
    }
}
