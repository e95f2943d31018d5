/*
 * Opens the publish screen on click; requireContext throws if the fragment is not attached.
 */
package com.melrerex.kara.ui.status

import android.view.View
import com.melrerex.kara.ui.status.publish.PublishActivity

internal class PublishClickListener(private val fragment: StatusFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        PublishActivity.start(fragment.requireContext())
    }

}
