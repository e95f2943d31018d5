/*
 * Subclasses supply layoutId and fill in empty hooks. onCreate sets the layout, colours the status
 * bar and optionally applies ImmersionBar, then runs the hooks so that views exist before
 * listeners and data. One loading dialog is kept per activity and dismissed on destroy. At most
 * one permission callback is pending at a time, and onRequestPermissionsResult takes and clears it
 * before sorting the result.
 */
package com.melrerex.kara.base

import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.widget.Toast
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.util.PermissionHelper
import com.melrerex.kara.widget.loadingview.IStatusView

/**
 * Activity基类: 布局, 状态栏, 初始化顺序 (initView -> setTitle -> setListener -> initData), 权限请求
 */
abstract class BaseActivity : AppCompatActivity() {

    protected abstract val layoutId: Int

    protected open val isImmersionBarEnabled: Boolean
        get() = false

    protected open val statusColor: Int
        get() = R.color.theme_color

    /**
     * Reads the platform's status_bar_height dimen in pixels; getIdentifier returns 0 when no such
     * resource exists, and then the height is 0f.
     */
    protected val statusBarHeight: Float
        get() {
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimension(id) else 0f
        }

    protected open val customLoadStatusView: IStatusView?
        get() = null

    private var loadingDialog: ProgressDialog? = null
    private var permissionCallback: PermissionHelper.PermissionCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first so that initView and the later hooks can find their views.
        setContentView(layoutId)
        window.statusBarColor = ContextCompat.getColor(this, statusColor)
        if (isImmersionBarEnabled) initImmersionBar()
        initView()
        setTitle()
        setListeners()
        initData(savedInstanceState)
    }

    protected open fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    protected open fun initView() {}

    protected open fun setTitle() {}

    protected open fun setListener() {}

    protected open fun setListeners() = setListener()

    protected open fun initData(savedInstanceState: Bundle?) {}

    fun showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    fun showLoading(show: Boolean) {
        if (show) {
            // The dialog is built once and reused. It is not cancelable, so the back key cannot
            // close it; only showLoading(false) or onDestroy does.
            if (loadingDialog == null) loadingDialog = ProgressDialog(this).apply { setCancelable(false) }
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    fun requestPermission(permissions: Array<String>, callback: PermissionHelper.PermissionCallback) = requestPermissions(permissions, callback)

    /**
     * Only the granted case acts; denial and never-ask-again are ignored.
     */
    fun requestPermission(permissions: Array<String>, onGranted: () -> Unit) = requestPermissions(permissions, object : PermissionHelper.PermissionCallback {
        override fun onAllGranted() = onGranted()
        override fun onDenied(deniedPermissions: MutableList<String>?) {}
        override fun onNeverAskAgain(deniedPermissions: MutableList<String>?) {}
    })

    fun requestPermissions(permissions: Array<String>, callback: PermissionHelper.PermissionCallback) {
        // When every permission is already held, the callback runs at once inside this call, with
        // no system dialog; an empty array counts as all held.
        if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onAllGranted()
        } else {
            // A later request replaces a pending callback, so only the last caller hears the
            // result.
            permissionCallback = callback
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val callback = permissionCallback ?: return
        if (requestCode != PERMISSION_REQUEST) return
        permissionCallback = null
        // getOrNull makes a permission with no matching grant entry count as denied.
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }.toMutableList()
        when {
            denied.isEmpty() -> callback.onAllGranted()
            // A denied permission whose rationale check is false is taken as never-ask-again, and
            // one such permission sends the whole denied list there.
            denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(this, it) } -> callback.onNeverAskAgain(denied)
            else -> callback.onDenied(denied)
        }
    }

    override fun onDestroy() {
        // Dismissing a dialog that is still showing here keeps its window from leaking after the
        // activity is gone.
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    private companion object {
        const val PERMISSION_REQUEST = 0x5e
    }
}
