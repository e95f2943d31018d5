/*
 * Forwards a tap on a photo's delete badge to the adapter's type listener, tagged "deleteImage",
 * with bean and position.
 */
package com.melrerex.kara.ui.mine.edit.image

import android.view.View
import com.melrerex.kara.model.UserImageBean

internal class DeleteImageClickListener(private val adapter: UserImageAdapter, private val bean: UserImageBean, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onTypeClickListener?.onTypeClick(bean, position, "deleteImage")
    }
}
