/*
 * Handles the result of a camera permission request. When every permission is granted, it logs the
 * grant and asks the activity to choose pictures. An ordinary denial does nothing. A permanent
 * denial shows a toast built from a string resource.
 */
package com.melrerex.kara.ui.mine.edit

import com.melrerex.kara.R
import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.util.PermissionHelper
import com.melrerex.kara.util.ToastUtils

class CameraPermissionCallback(private val activity: KisEditUserActivity,
                               private val maxCount: Int,
                               private val requestCode: Int) : PermissionHelper.PermissionCallback {
    /**
     * Opens the camera only after every requested permission is granted, passing maxCount and
     * requestCode through unchanged.
     */
    override fun onAllGranted() {
        AnalyticsHelper.logCameraPermissionGranted()
        activity.choosePicture(maxCount, requestCode)
    }

    override fun onDenied(deniedPermissions: MutableList<String>?) {
    }

    /**
     * This runs once the system will no longer prompt, so the toast is the only feedback the user
     * gets.
     */
    override fun onNeverAskAgain(permissions: List<String>?) {
        ToastUtils.show(activity, activity.getString(R.string.publish_tips_set_camera_permission))
    }
}
