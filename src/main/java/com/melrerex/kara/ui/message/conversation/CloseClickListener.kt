/*
 * Click listener that closes the conversation screen by finishing ConversationActivity.
 */
package com.melrerex.kara.ui.message.conversation

import android.view.View

class CloseClickListener(
        private val activity: ConversationActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
