/*
 * Presenter for the pay screen. Each request method calls one DataManager service and subscribes a
 * matching callback object, which pushes the result back to the attached view. start subscribes to
 * PaySuccessEvent on RxBus and loads the pay-way list. Channel names become numeric pay types
 * through channelToType before they reach the server, and those numbers come back through
 * showPayResult. Orders take different paths by channel: doky orders, buyVip submissions, new vip
 * orders and Google in-app verification.
 */
package com.melrerex.kara.ui.pay

import com.google.gson.Gson
import com.melrerex.kara.analytics.AnalyticsReporter
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.PaySuccessEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.model.OrderBean
import com.melrerex.kara.net.DataManager

class PayPresenterImpl : BasePresenter<PayContract.View>(), PayContract.Presenter {


    /**
     * Fetches the available pay ways, and PayWayListCallback hands them to the view's showPayWays.
     */
    private fun loadPayWays() {

        DataManager.getService()
            .getPayWayList()
            .subscribe(
                PayWayListCallback(
                    this,
                    this
                )
            )
    }

    /**
     * PaySuccessSubscriber turns each posted event's type into a showPayResult call.
     */
    private fun subscribePaySuccess() {
        RxBus.getInstance().toObservable(PaySuccessEvent::class.java)
            .subscribe(
                PaySuccessSubscriber(
                    this, this
                )
            )
    }

    /**
     * Creates an order through rechargeStamp. NewOrderRequestCallback then shows the whole order
     * for "doky_pt" or only the trade number for "google_in_app".
     */
    override fun createOrder(productId: Long, channel: String) {

        DataManager.getService()
            .rechargeStamp(productId, channelToType(channel))
            .subscribe(
                NewOrderRequestCallback(
                    this,
                    channel,
                    this
                )
            )
    }

    /**
     * Maps a channel name to the numeric pay type sent to the server, for example "coda_pt" to 16.
     * Any name not listed gives -1.
     */
    override fun channelToType(channel: String): Int {

        return when (channel) {
            "share_it" -> {
                1
            }
            "google_in_app" -> {
                17
            }
            "coda_pt" -> {
                16
            }
            "doky_pt" -> {
                18
            }
            else -> -1
        }

    }

    /**
     * Sets up the pay-success listener first and then requests the pay-way list.
     */
    override fun start() {
        subscribePaySuccess()
        loadPayWays()
    }

    /**
     * Only queries the state of a "coda_pt" order for the goods id. type is used only to label the
     * paid result, for example 18 when the retry dialog rechecks a doky order.
     */
    override fun createCodaOrder(type: Int, googleGoodsId: String?) {


        DataManager.getService()
            .queryOrderState("coda_pt", googleGoodsId)
            .subscribe(
                CheckOrderStateCallback(
                    this, type,
                    this
                )
            )
    }

    /**
     * Sends the three values through uploadPayErrorStatus. OrderStateLogCallback does not change
     * the view with the reply.
     */
    override fun checkOrderState(outTradeNo: String?, stat: String?, payType: String?) {


        DataManager.getService()
            .uploadPayErrorStatus(outTradeNo, stat, payType)
            .subscribe(
                OrderStateLogCallback(
                    this,
                    this
                )
            )
    }

    /**
     * doky_pt skips submitOrder and creates a doky order, passing isSubscribe on;
     * other channels submit with -1 as the last argument.
     */
    override fun submitOrder(
        productId: Long,
        channel: String,
        phone: String?,
        isSubscribe: Int
    ) {


        // Example: "share_it" calls buyVip with pay type 1 and a trailing -1 as Long, and
        // OrderCallback receives the reply.
        when {
            "doky_pt" == channel -> {
                createDokyOrder(productId, channel, isSubscribe)
            }
            else -> {

                DataManager.getService()
                    .buyVip(
                        productId, phone, channelToType(channel), (-1).toLong()
                    )
                    .subscribe(
                        OrderCallback(
                            this, channel, this
                        )
                    )
            }
        }


    }


    /**
     * Only "google_in_app" shows the order's out_trade_no. Every other channel leaves the view as
     * it is.
     */
    private fun handleGoogleOrder(data: OrderBean, clickChannel: String) {
        when (clickChannel) {

            "google_in_app" -> {
                if (view != null) {
                    view!!.showOutTradeNo(data.out_trade_no)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Works like createOrder but goes through createVipOrder, and NewOrderChannelCallback routes
     * the reply by channel.
     */
    override fun fetchNewOrder(productId: Long, channel: String) {
        DataManager.getService().createVipOrder(
            productId, channelToType(
                channel
            )
        ).subscribe(
            NewOrderChannelCallback(
                this, channel, this
            )
        )
    }

    /**
     * Reports a purchase to analytics. The price comes from productInfo.icon, which is parsed as
     * JSON mapping pay-type strings to price strings.
     */
    override fun reportPurchase(type: Int, productInfo: ProductInfo) {


        try {
            val pricesJson = productInfo.icon
            val gson = Gson()
            // Example: icon {"1":"9.99"} with type 21 or 22 looks up key "1" and tracks 9.99. With
            // type 17 it looks up key "17".
            val pricesByType = gson.fromJson(
                pricesJson, MutableMap::class.java
            ) as Map<String, String>

            // types 21 and 22 share the price entry of type 1
            val price = pricesByType[(if (type == 21 || type == 22) {
                1
            } else {
                type
            }).toString()]

            val orderId = productInfo.extra
            // A missing price entry skips tracking with no message. Any parse or conversion
            // exception is caught and only printed.
            if (price != null) {
                AnalyticsReporter.trackPurchase(
                    productInfo.productId,
                    productInfo.price.toString(),
                    price.toDouble(),
                    orderId
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests the H5 pay URL, and PayUrlCallback hands it to showPayUrl. PayItemClickListener
     * passes the activity's payType as paySon and the chosen payWay as payTag.
     */
    override fun loadPayUrl(
        dateType: Int,
        money: Int,
        recharge: Int,
        paySon: Int,
        payTag: Int
    ) {
        DataManager.getService()
            .getH5Url(
                dateType,
                money,
                recharge,
                paySon,
                payTag
            )
            .subscribe(
                PayUrlCallback(
                    this, this
                )
            )
    }

    /**
     * Requests a doky order, with the channel's pay type converted to Long. NewOrderCallback shows
     * the whole order.
     */
    override fun createDokyOrder(productId: Long, channel: String, isSubscribe: Int) {

        DataManager.getService().getDokyOrder(
            productId, channelToType(channel)
                .toLong(),
            isSubscribe
        ).subscribe(
            NewOrderCallback(
                this, this
            )
        )
    }

    /**
     * Asks the server to verify a Google purchase from its original JSON and signature.
     * CheckGoogleOrderCallback then shows the paid result (17) or the unpaid state.
     */
    override fun verifyOrder(googleGoodsId: String?, originalJson: String?, signature: String?) {


        DataManager.getService().checkInAppOrderState(
            googleGoodsId,
            originalJson, signature
        ).subscribe(
            CheckGoogleOrderCallback(
                this,
                this
            )
        )

    }

    companion object {
        /**
         * Lets OrderCallback reach the private handleGoogleOrder through the companion object.
         * Every order goes to that handler whatever the channel.
         */
        internal fun dispatchOrder(presenter: PayPresenterImpl, data: OrderBean, clickChannel: String) {

            when {

                else -> {
                    presenter.handleGoogleOrder(data, clickChannel)
                }
            }
        }
    }
}
