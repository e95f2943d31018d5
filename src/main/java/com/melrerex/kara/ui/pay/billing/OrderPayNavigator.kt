package com.melrerex.kara.ui.pay.billing

import android.app.Activity
import com.melrerex.kara.R
import com.melrerex.kara.model.NewOrderBean
import com.melrerex.kara.ui.web.WebActivity

/**
 * Sends the user to pay a created order; the order data carries no page address, so the pay screen
 * opens blank and the caller checks the order (its outTradeNo) when it returns with requestCode.
 */
object OrderPayNavigator {

    @JvmStatic
    fun navigate(activity: Activity, requestCode: Int, data: NewOrderBean.DataBean) {
        WebActivity.start(activity, activity.getString(R.string.pay_title), "", data.outTradeNo, requestCode)
    }
}
