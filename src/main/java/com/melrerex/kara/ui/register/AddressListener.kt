/*
 * Receives the resolved address from LocationHelper, logs it, hides the register screen's loading
 * state and passes the address on for storage.
 */
package com.melrerex.kara.ui.register

import android.location.Address

import com.melrerex.kara.util.LocationHelper

import com.orhanobut.logger.Logger

class AddressListener(private val activity: KisRegisterActivity) : LocationHelper.OnAddressListener {
    override fun onAddressResolved(address: Address) {
        Logger.i("获取地理位置成功$address")
        activity.showLoading(false)
        activity.onParseLocationSuccess(address)
    }
}
