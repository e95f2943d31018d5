/*
 * Starts the photo viewer from a plain activity with two URLs and index 1, then opens the intent
 * it started. The pager must hold both pages, begin on the second and finish on back.
 */
package com.melrerex.kara.ui.photo

import com.melrerex.kara.R
import com.melrerex.kara.ui.UiKit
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
        // A caller's list of any kind (here a fixed-size one).
        KisPhotoViewActivity.start(Robolectric.buildActivity(android.app.Activity::class.java).setup().get(), listOf("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg"), 1)
        val activity = UiKit.open(UiKit.nextStarted()!!)

        val pager = activity.findViewById<BetterViewPager>(R.id.view_pager)
        assertEquals(2, pager.adapter!!.count)
        // currentItem must equal the index given to start, here the second of the two pages.
        assertEquals(1, pager.currentItem)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
