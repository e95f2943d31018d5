package com.melrerex.kara.ui.photo

import android.content.Intent
import com.melrerex.kara.R
import com.melrerex.kara.widget.BetterViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KisPhotoViewActivityTest {

    @Test
    fun showsThePhotosFromTheTappedOneAndClosesOnBack() {
        val intent = Intent().putExtra(KisPhotoViewActivity.EXTRA_IMAGE_URLS, arrayListOf("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg"))
                .putExtra(KisPhotoViewActivity.EXTRA_POSITION, 1)
        val activity = Robolectric.buildActivity(KisPhotoViewActivity::class.java, intent).setup().get()

        val pager = activity.findViewById<BetterViewPager>(R.id.view_pager)
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
