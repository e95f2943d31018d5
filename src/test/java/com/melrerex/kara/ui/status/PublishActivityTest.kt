/*
 * Runs the whole publish flow as account 10004. It opens the feed, taps publish, types text,
 * answers the photo pick with a real JPEG, then submits. The backend store must then hold the
 * post's text, one image entry and at least one uploaded file, and the new post must become the
 * first row of the feed.
 */
package com.melrerex.kara.ui.status

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.melrerex.kara.R
import com.melrerex.kara.ui.UiKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PublishActivityTest {

    @Test
    fun aPostWithTextAndAPhotoIsUploadedAndPublished() {
        UiKit.loginAs(10004)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val feed = UiKit.openFeed()
        val rv = feed.findViewById<RecyclerView>(R.id.rvDynamic)
        // Waiting for rows here means rv.getChildAt(0) exists when the last check reads the first
        // row.
        UiKit.waitUntil { rv.childCount > 0 }
        feed.findViewById<android.view.View>(R.id.tvPublish).performClick()
        val activity = UiKit.open(UiKit.nextStarted()!!)
        activity.findViewById<EditText>(R.id.et_status).setText("Reading day #books#")
        // 19/140 comes from the text: "Reading" (7) + space + "day" (3) + space + "#books#" (7) =
        // 19 characters, out of a limit of 140.
        assertEquals("19/140", activity.findViewById<TextView>(R.id.tv_input_length).text.toString())

        activity.findViewById<android.view.View>(R.id.iv_add_photo).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        val photo = File(activity.cacheDir, "pick.jpg")
        // A real 40x30 JPEG is written so the picked path points at a decodable image rather than
        // an empty file.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The recorded pick request is answered with RESULT_OK and a one-photo list under
        // EasyPhotos.RESULT_PHOTOS, which should leave exactly one child in the photo container.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, arrayListOf(Photo(photo.path))))
        assertEquals(1, activity.findViewById<LinearLayout>(R.id.ll_photo_container).childCount)

        activity.findViewById<TextView>(R.id.tv_bar_right).performClick()
        // Publishing runs asynchronously; the activity finishing is the signal that the upload and
        // publish calls are done.
        UiKit.waitUntil { activity.isFinishing }
        // first() is taken to be the new post, so the store is expected to keep the newest status
        // at the front of statuses.
        val post = UiKit.backend.store().statuses.first()
        assertEquals("Reading day #books#", post.get("content").asString)
        assertEquals(1, post.getAsJsonArray("img_file_list").size())
        assertTrue(UiKit.backend.store().files.isNotEmpty())
        UiKit.waitUntil { rv.getChildAt(0).findViewById<TextView>(R.id.tv_content).text == "Reading day #books#" }
    }
}
