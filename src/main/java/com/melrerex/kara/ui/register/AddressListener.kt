package com.melrerex.kara.ui.register

import android.location.Address

import com.melrerex.kara.util.LocationHelper

import f.i.a.k_2

class AddressListener(private val activity: KisRegisterActivity) : LocationHelper.OnAddressListener {
    /**
     * Loading is hidden first; HideLoadingTask may hide it again later.
     */
    override fun onAddressResolved(address: Address) {
        k_2.c("获取地理位置成功$address")
        activity.showLoading(false)
        activity.onParseLocationSuccess(address)
    }
}
