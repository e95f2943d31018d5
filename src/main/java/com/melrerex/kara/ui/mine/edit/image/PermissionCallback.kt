/*
 * Reacts to the outcome of a permission request made before choosing pictures.
 */
package com.melrerex.kara.ui.mine.edit.image

import com.melrerex.kara.R
import com.melrerex.kara.util.PermissionHelper
import com.melrerex.kara.util.ToastUtils

/**
 * The values pass unchanged to choosePicture once every permission is granted.
 */
class PermissionCallback(private val activity: UserImageActivity, private val maxCount:Int , private val requestCode:Int) : PermissionHelper.PermissionCallback {
    /**
     * A plain denial is silent: no tip is shown and the picker does not open.
     */
    override fun onDenied(grantedPermissions: MutableList<String>?) {

    }

    override fun onAllGranted() {
        activity.choosePicture(maxCount, requestCode)
    }

    override fun onNeverAskAgain(deniedPermissions: MutableList<String>?) {
        // When the system will no longer prompt, shows a toast with the camera-permission tip
        // instead of opening the picker.
        ToastUtils.show(activity, activity.getString(R.string.publish_tips_set_camera_permission))
    }
}
