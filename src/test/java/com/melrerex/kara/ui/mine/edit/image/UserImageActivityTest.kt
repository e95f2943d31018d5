/*
 * Takes one photo through its whole life on the user's own photo screen. First the empty state
 * shows, and the album result adds and uploads a picture. Tapping the tile then opens the viewer
 * with the stored URL, and edit mode deletes the photo until the empty state returns. The tile
 * helper forces a layout pass on the list before asking for position 0, because without one no
 * view holder exists yet. Each step is checked against the backend store's photo list for the
 * logged-in user.
 */
package com.melrerex.kara.ui.mine.edit.image

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.view.View
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.ui.mine.MeSupport
import com.melrerex.kara.ui.photo.KisPhotoViewActivity
import com.melrerex.kara.ui.UiKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserImageActivityTest {

    private fun tile(activity: UserImageActivity, id: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.userImageRecycle)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(id)
    }

    @Test
    fun addViewAndDeleteOwnPhotos() {
        MeSupport.login("Ana")
        // Granting camera and storage up front lets the add tap reach the album instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent().putExtra("userId", UserData.getInstance().userId)
        val activity = Robolectric.buildActivity(UserImageActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llNoMineImage).visibility)

        // Add: the album hands back one picture, which is compressed and uploaded.
        activity.findViewById<View>(R.id.noImageAddImage).performClick()
        // The album start is taken from the started-for-result list, so receiveResult can answer
        // that exact request.
        val album = shadowOf(activity).nextStartedActivityForResult
        val jpeg = File(activity.cacheDir, "pick.jpg")
        jpeg.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK,
                Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, arrayListOf(Photo(jpeg.path))))
        val photos = UiKit.backend.store().photosOf(UserData.getInstance().userId)
        assertEquals(1, photos.size)

        // View large.
        tile(activity, R.id.ivUserPic).performClick()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(KisPhotoViewActivity::class.java.name, viewer.component!!.className)
        // The viewer gets a list holding only the URL that the store recorded for the uploaded
        // photo.
        assertEquals(arrayListOf(photos[0].get("url").asString), viewer.getSerializableExtra(KisPhotoViewActivity.EXTRA_IMAGE_URLS))

        // Delete in edit mode.
        activity.findViewById<View>(R.id.tv_bar_right).performClick()
        tile(activity, R.id.ivDelete).performClick()
        assertEquals(0, UiKit.backend.store().photosOf(UserData.getInstance().userId).size)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llNoMineImage).visibility)
    }
}
