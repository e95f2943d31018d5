/*
 * Turns a list of image URLs into ViewPager pages, each an ImageView filled by Glide with the
 * current scale type. Replacing the list with setImages notifies the pager, and because every page
 * reports POSITION_NONE, all pages are rebuilt rather than reused.
 */
package com.melrerex.kara.ui.photo

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * One ImageView page per image URL; a tap on a page is handed to the click listener.
 */
class KisImagePagerAdapter(private val context: Context, private var images: ArrayList<String>) : PagerAdapter() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var listener: OnItemClickListener? = null
    private var scaleType = ImageView.ScaleType.CENTER_CROP

    fun setOnImageClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener) = setOnImageClickListener(listener)

    /**
     * Applies only to pages instantiated afterwards; pages already built keep their old scale type
     * until they are rebuilt.
     */
    fun setScaleType(scaleType: ImageView.ScaleType) {
        this.scaleType = scaleType
    }

    fun setImages(images: ArrayList<String>) {
        this.images = images
        notifyDataSetChanged()
    }

    override fun getCount() = images.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    // Pages are rebuilt after setImages, so a new user's photos replace the old ones.
    override fun getItemPosition(obj: Any) = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = ImageView(context)
        view.scaleType = scaleType
        Glide.with(context).load(images[position]).into(view)
        // The listener is read at click time, so one set after the page was built still receives
        // taps; the position is the page's index when it was created.
        view.setOnClickListener { listener?.onItemClick(it, position) }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
}
