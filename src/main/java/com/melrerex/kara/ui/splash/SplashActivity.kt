/*
 * Launch screen that starts device-id loading, then asks for location and storage permissions,
 * with SplashPermissionCallback handling the answer. When onPermissionsGranted is called, it hands
 * the stored device id to the presenter for registration, and the server's reply is only logged.
 */
package com.melrerex.kara.ui.splash

import android.Manifest
import android.os.Bundle
import android.util.Log
import com.melrerex.kara.R
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.net.BaseResponse

/**
 * Launcher: loads the device id, asks the permissions, sends the device, then SplashPermissionCallback
 * opens the main screen or registration.
 */
class SplashActivity : BaseMvpActivity<SplashContract.Presenter>(), SplashContract.View {

    override val layoutId: Int
        get() = R.layout.activity_splash

    override fun createPresenter(): SplashContract.Presenter = SplashPresenterImpl()

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Started before the permission request, so it does not wait on the user's answer.
        DeviceIdLoader(this).run()
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), SplashPermissionCallback(this))
    }

    fun onPermissionsGranted() {
        // DEVICE_ID is read from the application's device params at call time; nothing is sent
        // while there is no presenter.
        mPresenter?.registerDevice(MyApplication.getDeviceParams().DEVICE_ID)
    }

    override fun showData(data: BaseResponse) {
        Log.i("SplashActivity", "device activated: ${data.ret} ${data.msg}")
    }
}
