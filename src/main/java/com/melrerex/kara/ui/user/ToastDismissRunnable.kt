package com.melrerex.kara.ui.user

import android.widget.ImageView
import android.widget.Toast
import com.melrerex.kara.R

/**
 * 取消点赞显示的Toast
 */
internal class ToastDismissRunnable(private val fragment: UserCenterFragment, private val toast: Toast) : Runnable {
    override fun run() {
        // The fragment removes this callback when its view is destroyed, so requireView holds.
        val likeButton = fragment.requireView().findViewById<ImageView>(R.id.iv_like)
        likeButton.isEnabled = true
        toast.cancel()
        // Loads the next user after the button is enabled again and the toast is cancelled.
        fragment.loadNextUser()
    }
}
