/*
 * Forwards a photo tap to the adapter's view-type listener, tagged "lookBigImage", with bean,
 * image view and position.
 */
package com.melrerex.kara.ui.mine.edit.image

import android.view.View
import android.widget.ImageView
import com.melrerex.kara.model.UserImageBean

internal class LookBigImageClickListener(private val adapter: UserImageAdapter, private val bean: UserImageBean, private val imageView: ImageView, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onViewTypeClickListener?.onViewTypeClick(bean, imageView, position, "lookBigImage")
    }

}
