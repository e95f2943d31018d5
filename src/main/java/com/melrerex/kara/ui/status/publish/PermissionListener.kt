/*
 * Handles the result of the photo permission request from PublishActivity. A grant opens the album
 * for the free slots, a never-ask-again refusal shows a settings hint, and a plain denial does
 * nothing.
 */
package com.melrerex.kara.ui.status.publish

import com.melrerex.kara.R
import com.melrerex.kara.util.PermissionHelper
import com.melrerex.kara.util.ToastUtils

/**
 * 权限回调
 */
internal class PermissionListener(private val activity: PublishActivity) : PermissionHelper.PermissionCallback {

    override fun onAllGranted() {
        // 权限通过，选取图片
        if (activity.uploadImageUris.size < PublishActivity.MAX_IMAGE_COUNT) {
            // The free slots are the maximum minus the photos already chosen. One picked photo
            // opens the album for three more, and at four nothing opens.
            activity.choosePicture(PublishActivity.MAX_IMAGE_COUNT - activity.uploadImageUris.size)
        }
    }

    override fun onDenied(permissions: List<String>?) {}

    override fun onNeverAskAgain(permissions: List<String>?) {
        // 询问权限之前，权限已经被拒绝，这时只能提示去设置手动开启
        ToastUtils.show(activity, activity.getString(R.string.publish_tips_set_camera_permission))
    }
}
