/*
 * Forwards an avatar tap to the adapter's item click listener, with the bean and position captured
 * when the row was bound. Nothing happens if no listener is set.
 */
package com.melrerex.kara.ui.lookme

import android.view.View
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.widget.recycleView.ViewHolder

class PersonClickListener internal constructor(private val adapter: LookMePersonAdapter,
                                                private val holder: ViewHolder,
                                                private val bean: LocalPersonBean.PersonsBean,
                                                private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener?.onItemClick(bean, position)
        }
    }
}
