/*
 * Forwards clicks on any view to the fragment's onClickLoadFailedView hook.
 */
package com.melrerex.kara.base

import android.view.View

internal class FragmentClickListener(private val fragment: BaseFragment<*>) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.onClickLoadFailedView()
    }

}
