package com.melrerex.kara.ui.mine.edit

import android.content.Intent
import android.support.v4.app.DialogFragment
import android.view.View
import android.widget.EditText
import com.melrerex.kara.R
import com.melrerex.kara.config.ProfileDataUtil
import com.melrerex.kara.ui.mine.MeSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KisEditUserActivityTest {

    private fun confirm(activity: KisEditUserActivity, tag: String, fill: (View) -> Unit = {}) {
        MeSupport.idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        fill(dialog.view!!)
        dialog.view!!.findViewById<View>(R.id.edit_dialog_confirm).performClick()
        MeSupport.idle()
    }

    @Test
    fun savingSendsEachFieldToItsOwnServerField() {
        MeSupport.login("Leo", 1)
        MeSupport.user().addProperty("weight", 70)
        val intent = Intent().putExtra(KisEditUserActivity.EXTRA_USER_INFO, MeSupport.userInfo())
        val activity = Robolectric.buildActivity(KisEditUserActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.love_status_view).performClick()
        confirm(activity, "loveStatusDialog")
        activity.findViewById<View>(R.id.temperament_view).performClick()
        confirm(activity, "temperamentDialog")
        activity.findViewById<View>(R.id.height_weight_view).performClick()
        confirm(activity, "loveStatusDialog") { it.findViewById<EditText>(R.id.et_height).setText("180") }
        activity.findViewById<View>(R.id.tv_bar_right).performClick()

        val user = MeSupport.user()
        // The wheels open on their middle item; the saved values index the full option lists.
        val love = (ProfileDataUtil.getMaritalStatusOptions().size - 1) / 2 + 1
        val temper = (ProfileDataUtil.getTemperamentOptions().size - 1 - 6) / 2 + 7
        assertEquals(love, user.get("emotional_state").asInt)
        assertEquals(temper, user.get("temperament").asInt)
        assertEquals(180, user.get("height").asInt)
        assertEquals(70, user.get("weight").asInt)
        assertTrue(activity.isFinishing)
    }
}
