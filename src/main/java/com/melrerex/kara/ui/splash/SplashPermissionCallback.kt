/*
 * Handles the result of the splash permission request. A denial finishes the splash screen, and a
 * permanent refusal only shows a tip toast. A full grant notifies the activity, opens the main or
 * registration screen, and then finishes the splash screen.
 */
package com.melrerex.kara.ui.splash

import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.ui.main.MainActivity
import com.melrerex.kara.ui.register.KisRegisterActivity
import com.melrerex.kara.util.PermissionHelper
import com.melrerex.kara.util.ToastUtils

internal class SplashPermissionCallback(private val activity: SplashActivity) :
    PermissionHelper.PermissionCallback {

    override fun onDenied(permissions: List<String>?) {
        activity.finish()
    }

    override fun onAllGranted() {
        // This runs before the next screen is started.
        activity.onPermissionsGranted()

        // A logged-in user opens the main screen and anyone else opens registration.
        if (UserData.isLoggedIn) {
            MainActivity.start(activity)
            activity.finish()
        } else {
            KisRegisterActivity.start(activity)
            activity.finish()
        }
    }

    override fun onNeverAskAgain(permissions: List<String>?) {
        ToastUtils.show(activity, activity.getString(R.string.splash_permission_tips))
    }
}
