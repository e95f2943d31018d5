/*
 * Passes a click on to the adapter's item listener, if one is set, with the bean and position
 * fixed when this listener was built.
 */
package com.melrerex.kara.ui.mine.edit

import android.view.View
import com.melrerex.kara.model.UserImageBean

class PicItemClickListener(private val adapter: PicAdapter, private val bean: UserImageBean?, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.onItemClickListener?.onItemClick(bean, position)
    }
}
