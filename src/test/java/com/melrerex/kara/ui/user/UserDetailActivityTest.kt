/*
 * Account 10003 views the profile of 10001. The test adds one album photo for 10001 to the store,
 * opens UserDetailActivity with user_id 10001, and waits for the name and height. It greets
 * (checking the store and the Greeted label) and blocks through the more-menu popup (checking the
 * toast). It taps the first banner page to start KisPhotoViewActivity, then recreates the activity
 * and counts restored profile fragments.
 */
package com.melrerex.kara.ui.user

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.melrerex.kara.R
import com.melrerex.kara.ui.photo.KisPhotoViewActivity
import com.melrerex.kara.ui.user.detail.UserDetailActivity
import com.melrerex.kara.widget.banner.Banner
import com.melrerex.kara.ui.UiKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UserDetailActivityTest {

    @Test
    fun showsAProfileGreetsBlocksAndOpensThePhotos() {
        val server = UiKit.loginAs(10003)
        // The photo is added before the screen opens, so the loaded profile should include it and
        // the banner should have a first page to tap.
        server.store().photos.add(JsonObject().apply { addProperty("pic_id", 1); addProperty("user_id", 10001); addProperty("url", "http://127.0.0.1/files/a.jpg") })
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), UserDetailActivity::class.java).putExtra("user_id", 10001L)
        val controller = Robolectric.buildActivity(UserDetailActivity::class.java, intent).setup()
        val activity = controller.get()
        val name = activity.findViewById<TextView>(R.id.tvNickName)
        UiKit.waitUntil { name.text.toString() == "Asha" }
        assertEquals("Height: 162 cm", activity.findViewById<TextView>(R.id.tvHeight).text.toString())

        activity.findViewById<View>(R.id.layoutSayHello).performClick()
        UiKit.waitUntil { server.store().greeted(10003, 10001) }
        UiKit.waitUntil { activity.findViewById<TextView>(R.id.tvSayHello).text.toString() == "Greeted" }

        activity.findViewById<View>(R.id.ivMore).performClick()
        // latestPopupWindow is Robolectric's record of the last PopupWindow shown, which is how
        // the block row inside the more-menu is reached.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.user_othershome_pop_block_ll).performClick()
        assertEquals("Blocked", ShadowToast.getTextOfLatestToast())

        (activity.findViewById<Banner>(R.id.banner).getChildAt(0) as ViewPager).getChildAt(0).performClick()
        assertEquals(KisPhotoViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A rotation keeps the one restored profile fragment.
        assertEquals(1, controller.recreate().get().supportFragmentManager.fragments.count { it is OtherUserCenterFragment })
    }
}
