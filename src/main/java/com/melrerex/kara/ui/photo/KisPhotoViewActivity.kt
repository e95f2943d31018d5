/*
 * Full-screen image pager that can be opened with a shared-element transition (launch) or without
 * one (start). Both put the URL list and a starting index into the intent extras. initData reads
 * those extras back, builds a KisImagePagerAdapter on the BetterViewPager and selects the starting
 * page. A tap on any page goes through PhotoCloseListener to onBackPressed, which calls
 * finishAfterTransition so the shared element can animate back.
 */
package com.melrerex.kara.ui.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.base.BaseActivity
import com.melrerex.kara.widget.BetterViewPager

/**
 * Description: 支持共享元素动画
 */
class KisPhotoViewActivity : BaseActivity() {

    companion object {
        val LAUNCHER = this

        const val EXTRA_IMAGE_URLS = "image_urls"
        const val EXTRA_POSITION = "position"

        @JvmStatic
        fun launch(context: Context, shareElement: View, imageUrls: List<String>, position: Int) {
            val intent = Intent(context, KisPhotoViewActivity::class.java)
            // Copied into an ArrayList, the type initData reads back.
            intent.putExtra(EXTRA_IMAGE_URLS, ArrayList(imageUrls))
            intent.putExtra(EXTRA_POSITION, position)
            // The transition name is imageUrls[position], so the view in the calling screen must
            // carry the same transition name for the images to match. A position outside the list
            // throws here before anything starts. The context must be an Activity for the cast to
            // succeed.
            val opts = ActivityOptionsCompat.makeSceneTransitionAnimation(context as Activity,
                    shareElement, imageUrls[position])
            ContextCompat.startActivity(context, intent, opts.toBundle())
        }

        /**
         * Puts the same extras as launch but sets up no transition, so the context needs no
         * Activity cast.
         */
        fun start(context: Context, imageUrls: List<String>, position: Int) {
            val intent = Intent(context, KisPhotoViewActivity::class.java)
            intent.putExtra(EXTRA_IMAGE_URLS, ArrayList(imageUrls))
            intent.putExtra(EXTRA_POSITION, position)
            context.startActivity(intent)
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_photo_view

    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentBar().init()
    }

    override val statusColor: Int
        get() = R.color.black

    override val isImmersionBarEnabled: Boolean
        get() = true

    public override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val imageUrls = intent
                .getSerializableExtra(EXTRA_IMAGE_URLS) as java.util.ArrayList<String>
        val adapter = KisImagePagerAdapter(this, imageUrls)
        adapter.setScaleType(ImageView.ScaleType.FIT_CENTER)
        val viewPager = findViewById<BetterViewPager>(R.id.view_pager)
        viewPager.adapter = adapter

        // Defaults to 0 when the extra is absent. The adapter is set first so that the pager has
        // pages to jump to.
        val position = intent.getIntExtra(EXTRA_POSITION, 0)
        viewPager.currentItem = position
        adapter.setOnItemClickListener(PhotoCloseListener(this))
    }

    /**
     * finishAfterTransition reverses the shared-element animation set up by launch; after start it
     * simply finishes.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }
}
