/*
 * Works out one device id while the splash screen is showing and stores it in the shared device
 * parameters. run first reads an id through DeviceIdUtils. If that read is empty, it falls back to
 * the id saved in Prefs and writes that id back through DeviceIdUtils. If both are empty, it
 * creates a new id. The id it ends with is saved to Prefs and set as both DEVICE_ID and
 * IMEIOrAndroid.
 */
package com.melrerex.kara.ui.splash

import android.util.Log
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.util.DeviceIdUtils
import com.melrerex.kara.util.Prefs
import java.util.UUID

/**
 * 获取设备ID
 *
 */
internal class DeviceIdLoader(private val activity: SplashActivity) : Runnable {

    override fun run() {
        try {
            var deviceId = DeviceIdUtils.readDeviceId(MyApplication.getInstance())
            val savedDeviceId = Prefs.getString(MyApplication.getInstance(), "device_id", null)
            // The saved id replaces only a null or empty read, so a non-empty id from
            // DeviceIdUtils is kept even when it differs from the saved one.
            if (savedDeviceId != null && (deviceId == null || deviceId.isEmpty()) && savedDeviceId != deviceId) {
                DeviceIdUtils.saveDeviceId(savedDeviceId, MyApplication.getInstance())
                deviceId = savedDeviceId
            }
            if (deviceId == null || deviceId.isEmpty()) {
                deviceId = DeviceIdUtils.createDeviceId(MyApplication.getInstance())
            }
            // The id is written on every run, so the next launch can fall back to it from Prefs.
            Prefs.putString(activity, "device_id", deviceId)
            MyApplication.getDeviceParams().DEVICE_ID = deviceId
            MyApplication.getDeviceParams().IMEIOrAndroid = deviceId
            Log.e(">>>>>>", deviceId)
        } catch (e: Exception) {
            e.printStackTrace()
            // One new UUID is stored and used for both ids.
            val id = UUID.randomUUID().toString()
            Prefs.putString(activity, "device_id", id)
            MyApplication.getDeviceParams().DEVICE_ID = id
            MyApplication.getDeviceParams().IMEIOrAndroid = id
        }
    }
}
