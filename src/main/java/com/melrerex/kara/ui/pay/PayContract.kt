/*
 * Declares the pay screen's contract between view and presenter. The presenter sends order,
 * verification and pay-url requests. The response callbacks push the results back through the View
 * methods.
 */
package com.melrerex.kara.ui.pay

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.model.NewOrderBean
import com.melrerex.kara.model.PayUrlBean
import com.melrerex.kara.model.PayWayListBean

class PayContract {
    interface View : IBaseView {
        fun showOutTradeNo(orderId: String)

        fun showNewOrder(data: NewOrderBean)

        /**
         * type is a numeric pay type, such as a channelToType value, the type from a retry check,
         * or a PaySuccessEvent type.
         */
        fun showPayResult(type: Int)

        fun showOrderUnpaid()

        fun showPayUrl(data: PayUrlBean)

        fun showPayWays(data: PayWayListBean)
    }

    interface Presenter : IBasePresenter {
        fun createOrder(productId: Long, channel: String)

        fun submitOrder(
            productId: Long,
            channel: String,
            phone: String?,
            isSubscribe: Int
        )

        fun verifyOrder(googleGoodsId: String?, originalJson: String?, signature: String?)

        fun createCodaOrder(type: Int, googleGoodsId: String?)

        fun createDokyOrder(productId: Long, channel: String, isSubscribe: Int)

        /**
         * Callers pass a code, a goods id and an error message in these three slots, and the
         * implementation sends all three to uploadPayErrorStatus.
         */
        fun checkOrderState(outTradeNo: String?, stat: String?, payType: String?)

        fun fetchNewOrder(productId: Long, channel: String)

        /**
         * Returns -1 for any channel name it does not recognise.
         */
        fun channelToType(channel: String): Int

        fun reportPurchase(type: Int, productInfo: ProductInfo)

        fun loadPayUrl(dateType: Int, money: Int, recharge: Int, paySon: Int, payTag: Int)
    }
}
