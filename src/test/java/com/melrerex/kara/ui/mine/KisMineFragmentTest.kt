/*
 * Checks the Me tab from a registered user's point of view. A signature is written straight into
 * the backend store, the fragment is hosted in a bare FragmentActivity, and the main looper is
 * drained. Then the nickname must show, and a tap on the info area must start the editor. The
 * signature was added only after login, so finding it in the editor's extra shows that the user
 * info passed on was fetched after that point.
 */
package com.melrerex.kara.ui.mine

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.melrerex.kara.R
import com.melrerex.kara.model.ViewUserInfoBean
import com.melrerex.kara.ui.mine.edit.KisEditUserActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KisMineFragmentTest {

    @Test
    fun meTabShowsTheUserAndOpensTheEditorWithTheFreshInfo() {
        MeSupport.login("Mia")
        MeSupport.user().addProperty("signature", "Hello there")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = KisMineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        MeSupport.idle()

        val view = fragment.requireView()
        assertEquals("Mia", view.findViewById<TextView>(R.id.tvNickName).text.toString())
        view.findViewById<View>(R.id.layout_my_info).performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(KisEditUserActivity::class.java.name, next.component!!.className)
        val info = next.getSerializableExtra(KisEditUserActivity.EXTRA_USER_INFO) as ViewUserInfoBean
        assertEquals("Hello there", info.user!!.signature)
    }
}
