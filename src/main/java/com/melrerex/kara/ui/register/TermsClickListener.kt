/*
 * Handles taps on links in the terms text: index 0 opens the terms of use page in WebActivity, and
 * any other index is ignored.
 */
package com.melrerex.kara.ui.register

import com.melrerex.kara.R
import com.melrerex.kara.ui.web.WebActivity
import com.melrerex.kara.widget.AutoLinkStyleTextView

class TermsClickListener(private val activity: KisRegisterActivity) : AutoLinkStyleTextView.ClickCallBack {
    override fun onClick(index: Int) {
        when (index) {
            0 -> WebActivity.start(activity, activity.getString(R.string.terms_of_use), "http://api.sample-app.example/app/terms.html")
        }
    }
}
