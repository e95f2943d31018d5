/*
 * Drives the profile editor, starting from a registered user's info passed as the intent extra.
 * The confirm helper drains the main looper so a shown dialog fragment can be found by its tag,
 * lets the test fill it, presses its confirm button and drains again. The first test opens each
 * picker, accepts the preset or typed values, saves, and reads the result from the backend store.
 * The second uploads an avatar through the album result, then feeds an unreadable file while
 * collecting RxJava errors through the global handler.
 */
package com.melrerex.kara.ui.mine.edit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.support.v4.app.DialogFragment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.config.ProfileDataUtil
import com.melrerex.kara.ui.UiKit
import com.melrerex.kara.ui.mine.MeSupport
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import java.io.File

@RunWith(RobolectricTestRunner::class)
class KisEditUserActivityTest {

    /**
     * The fill callback gets the dialog's view before the confirm press; by default it does
     * nothing, so the dialog's preset values are what get saved.
     */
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
        // Weight is set only in the store, so reading 70 back after saving shows that the
        // height-only edit kept the existing weight.
        MeSupport.user().addProperty("weight", 70)
        val intent = Intent().putExtra(KisEditUserActivity.EXTRA_USER_INFO, MeSupport.userInfo())
        val activity = Robolectric.buildActivity(KisEditUserActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.love_status_view).performClick()
        confirm(activity, "loveStatusDialog")
        activity.findViewById<View>(R.id.temperament_view).performClick()
        confirm(activity, "temperamentDialog")
        activity.findViewById<View>(R.id.height_weight_view).performClick()
        // The height and weight dialog is looked up under the tag loveStatusDialog; only its
        // height field is filled.
        confirm(activity, "loveStatusDialog") { it.findViewById<EditText>(R.id.et_height).setText("180") }
        activity.findViewById<TextView>(R.id.etNickName).text = "Leon"
        activity.findViewById<View>(R.id.tv_bar_right).performClick()

        val user = MeSupport.user()
        // The wheels open on their middle item; the saved values index the full option lists.
        val love = (ProfileDataUtil.getMaritalStatusOptions().size - 1) / 2 + 1
        // Likewise, with 11 options the expected value is (11 - 1 - 6) / 2 + 7 = 9.
        val temper = (ProfileDataUtil.getTemperamentOptions().size - 1 - 6) / 2 + 7
        assertEquals(love, user.get("emotional_state").asInt)
        assertEquals(temper, user.get("temperament").asInt)
        assertEquals(180, user.get("height").asInt)
        assertEquals(70, user.get("weight").asInt)
        assertTrue(activity.isFinishing)
        // The new name is cached although no city was picked.
        assertEquals("Leon", UserData.getInstance().name)
    }

    @Test
    fun theAvatarTapUploadsAHeadPortraitAndAnUnreadablePickCrashesNothing() {
        MeSupport.login("Ana")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent().putExtra(KisEditUserActivity.EXTRA_USER_INFO, MeSupport.userInfo())
        val activity = Robolectric.buildActivity(KisEditUserActivity::class.java, intent).setup().get()
        fun picked(file: File) = Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, arrayListOf(Photo(file.path)))

        activity.findViewById<View>(R.id.civ_header).performClick()
        val jpeg = File(activity.cacheDir, "face.jpg")
        jpeg.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // receiveResult answers the exact intent the avatar tap started; the upload must land in
        // head_url and must not add to the user's photo list.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked(jpeg))
        assertEquals(UserData.getInstance().headUrl, MeSupport.user().get("head_url").asString)
        assertEquals(0, UiKit.backend.store().photosOf(UserData.getInstance().userId).size)

        // A large file that is no picture fails to compress; the failure is handled, not thrown.
        val junk = File(activity.cacheDir, "junk.jpg").apply { writeBytes(ByteArray(400 * 1024)) }
        ShadowBitmapFactory.setAllowInvalidImageData(false) // it decodes to nothing, as on a device
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            // onActivityResult is called directly with the request code, because the first picker
            // start was already taken from the started list.
            shadowOf(activity).callOnActivityResult(KisEditUserActivity.REQUEST_CHOOSE_PICTURE, Activity.RESULT_OK, picked(junk))
        } finally {
            // The handler is reset in finally, so a failing call does not leave the collector
            // installed for later tests.
            RxJavaPlugins.setErrorHandler(null)
        }
        assertEquals(emptyList<Throwable>(), errors)
    }
}
