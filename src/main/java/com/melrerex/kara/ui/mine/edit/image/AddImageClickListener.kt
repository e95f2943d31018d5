/*
 * Forwards a tap on the add tile to the adapter's type listener, tagged "addImage", with the bound
 * bean and its position.
 */
package com.melrerex.kara.ui.mine.edit.image

import android.view.View
import com.melrerex.kara.model.UserImageBean

internal class AddImageClickListener(private val adapter: UserImageAdapter , private val bean: UserImageBean, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onTypeClickListener?.onTypeClick(bean, position, "addImage")
    }

}
