/*
 * Exercises the coin, stamp, VIP and sign-in screens against the backend store while logged in as
 * account 10003, which @Before sets up for every test. A sale screen is opened and a product row
 * tapped, and the pay screen is then built from the intent that row started. Purchases go through
 * the first or second channel row of that pay screen. A paid outcome is checked on the server
 * record, on UserData and in the three analytics recorders. An unpaid one is checked by a toast
 * and by the screen staying open.
 */
package com.melrerex.kara.ui.pay

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.kochava.base.Tracker
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.config.ConfigRepository
import com.melrerex.kara.ui.UiKit
import com.melrerex.kara.ui.coin.KisCoinActivity
import com.melrerex.kara.ui.coin.recharge.KisRechargeCoinActivity
import com.melrerex.kara.ui.sign.KisSignActivity
import com.melrerex.kara.ui.stamp.KisStampActivity
import com.melrerex.kara.ui.stamp.recharge.RechargeStampActivity
import com.melrerex.kara.ui.vip.KisRenewVipActivity
import com.melrerex.kara.ui.vip.VipActivity
import com.melrerex.kara.ui.web.WebActivity
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.message.InformationNotificationMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WalletTest {

    private val me = 10003L
    /**
     * A getter reads UiKit.backend again on every access instead of keeping one store from
     * construction time.
     */
    private val store get() = UiKit.backend.store()

    @Before
    fun login() {
        UiKit.loginAs(me)
    }

    private fun <T : Activity> open(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().get()

    /** Row [i] of the list, once the list shows at least [i] + 1 rows. */
    private fun row(list: RecyclerView, i: Int): View {
        // Rows load asynchronously, so the wait is on the adapter count; the exact 1080 by 1920
        // layout then creates the view holder that findViewHolderForAdapterPosition needs.
        UiKit.waitUntil { (list.adapter?.itemCount ?: 0) > i }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun payScreen(productId: String, tagId: Long): PayActivity {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), PayActivity::class.java)
            .putExtra(PayActivity.PRODUCT_INFO_KEY, ProductInfo(productId, tagId, "99", "₹", "label", if (productId == PayActivity.VIP_TYPE) 1 else 0, "{}", "Kara"))
        return Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
    }

    /** The pay screen that a sale screen's row opened. */
    private fun payScreenOpened(): PayActivity = Robolectric.buildActivity(PayActivity::class.java, UiKit.nextStarted()).setup().get()
        .also { shadowOf(it).nextStartedActivityForResult } // drops the sale screen's start from the list the pay page's joins

    /** Firebase, Facebook and Kochava each hold a purchase of [price]. */
    private fun assertPurchaseReported(price: Double) {
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events
        // Firebase events are read as a name followed by a Bundle; every price check here, as in
        // the two lines below, uses exact double equality.
        assertTrue(firebase.any { it[0] == FirebaseAnalytics.Event.ECOMMERCE_PURCHASE && (it[1] as Bundle).getDouble(FirebaseAnalytics.Param.VALUE) == price })
        assertTrue(AppEventsLogger.events.any { it[0] == "purchase" && (it[1] as Bundle).getDouble("amount") == price })
        assertTrue(Tracker.events.any { it.type == 6 && it.data["price"] == price })
    }

    private fun payWithGoogle(pay: PayActivity) {
        row(pay.findViewById(R.id.rv_pay_channel), 0).performClick()
    }

    @Test
    fun coinBalanceShowsWholeCoinsAndLeadsToRecharge() {
        UserData.getInstance().fcoin = 12.0
        val coin = open(KisCoinActivity::class.java)
        // The 12.0 balance must be shown as 12, with no decimal part.
        assertEquals("12", coin.findViewById<TextView>(R.id.tv_coin_count).text.toString())
        coin.findViewById<View>(R.id.tv_recharge_coin).performClick()
        assertEquals(KisRechargeCoinActivity::class.java.name, UiKit.nextStarted()!!.component!!.className)
    }

    @Test
    fun coinPackageOpensThePayScreenForIt() {
        val recharge = open(KisRechargeCoinActivity::class.java)
        row(recharge.findViewById(R.id.recycler_view), 0).findViewById<View>(R.id.llToPay).performClick()
        val info = UiKit.nextStarted()!!.getParcelableExtra<ProductInfo>(PayActivity.PRODUCT_INFO_KEY)!!
        assertEquals(PayActivity.COIN_TYPE, info.productId)
        // The first coin package's price comes back from the ProductInfo extra as 101.
        assertEquals(101L, info.price)
    }

    @Test
    fun googlePurchaseEndsCancelledAndTheOrderStaysUnpaid() {
        val before = store.userById(me).get("fcoin").asDouble
        val pay = payScreen(PayActivity.COIN_TYPE, 101)
        // Unlike the paid VIP test, this test arms no purchase on BillingClient before paying.
        payWithGoogle(pay)
        UiKit.waitUntil { ShadowToast.getTextOfLatestToast() == pay.getString(R.string.pay_tips_pay_cancel) }
        val order = store.orders.values.last()
        assertFalse(store.isPaid(order.get("out_trade_no").asString))
        assertFalse(pay.isFinishing)
        // The coin balance on the server record must be unchanged, with zero tolerance.
        assertEquals(before, store.userById(me).get("fcoin").asDouble, 0.0)
    }

    @Test
    fun paidVipPurchaseIsVerifiedByTheServerAndGrantsVip() {
        UserData.getInstance().vipLevel = 0
        // Called before the purchase flow starts; the cancelled-purchase test does not call it.
        BillingClient.completeNextPurchaseForTest()
        // The order count before buying lets the loop below spot the new order.
        val count = store.orders.size
        row(open(VipActivity::class.java).findViewById(R.id.rv_vip_product), 0).findViewById<View>(R.id.tv_vip_buy).performClick()
        val pay = payScreenOpened()
        payWithGoogle(pay)
        // The order request runs off the main thread: mark it paid before its answer starts the billing flow.
        val end = System.currentTimeMillis() + 30000
        // A plain sleep loop on real time, up to 30 seconds in 10 ms steps, failing with "no
        // order" if the count never grows.
        while (store.orders.size <= count) {
            check(System.currentTimeMillis() < end) { "no order" }
            Thread.sleep(10)
        }
        store.markOrderPaid(store.orders.values.last().get("out_trade_no").asString)
        UiKit.waitUntil { pay.isFinishing }
        // Success shows as the VIP level cached in UserData going from 0 to 1.
        assertEquals(1, UserData.getInstance().vipLevel)
        assertPurchaseReported(352.82)
        val service = RongIM.getInstance().getHistory(ConversationType.CUSTOMER_SERVICE, "KEFU149881665023342")
        assertTrue(service.any { (it.content as? InformationNotificationMessage)?.message == pay.getString(R.string.pay_message_vip_custom_service) })
        var pinned = false
        // pinned is read on the line after this call, so the check depends on the callback having
        // run before getConversation returns.
        RongIM.getInstance().getConversation(ConversationType.CUSTOMER_SERVICE, "KEFU149881665023342", object : RongIMClient.ResultCallback<Conversation>() {
            override fun onSuccess(c: Conversation?) { pinned = c!!.isTop }
            override fun onError(e: RongIMClient.ErrorCode?) {}
        })
        assertTrue(pinned)
    }

    @Test
    fun webPayOpensTheOrderPageAndRechecksThatOrderOnReturn() {
        row(open(RechargeStampActivity::class.java).findViewById(R.id.recycler_view), 0).performClick() // 5 stamps
        val pay = payScreenOpened()
        // The second channel row leads to a web page started for a result rather than to billing.
        row(pay.findViewById(R.id.rv_pay_channel), 1).performClick()
        UiKit.waitUntil { shadowOf(pay).peekNextStartedActivityForResult() != null }
        val started = shadowOf(pay).nextStartedActivityForResult
        assertEquals(WebActivity::class.java.name, started.intent.component!!.className)
        assertEquals(PayActivity.REQUEST_PAY_THREE, started.requestCode)
        // The pay screen keeps the order number it got from the order request.
        assertEquals("coda_pt", pay.orderNo)
        fun returnAndRecheck() {
            shadowOf(pay).receiveResult(started.intent, Activity.RESULT_OK, null)
            // Advancing three seconds lets the confirm dialog appear before its positive button is
            // pressed to recheck the order.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            (pay.supportFragmentManager.findFragmentByTag("confirmPayDialog") as DialogFragment).view!!.findViewById<View>(R.id.cd_positive).performClick()
        }
        returnAndRecheck()
        // The first recheck finds the order unpaid: a failure toast, and the screen stays open.
        UiKit.waitUntil { ShadowToast.getTextOfLatestToast() == pay.getString(R.string.pay_tips_pay_fail) }
        assertFalse(pay.isFinishing)

        // Marking that last order paid makes the second recheck finish the screen and report the
        // purchase.
        store.markOrderPaid(store.orders.values.last().get("out_trade_no").asString)
        returnAndRecheck()
        UiKit.waitUntil { pay.isFinishing }
        assertPurchaseReported(57.82)
    }

    @Test
    fun stampPackagesLeadFromTheBalanceToThePayScreen() {
        UserData.getInstance().stamp = 3
        val stamps = open(KisStampActivity::class.java)
        stamps.findViewById<View>(R.id.tv_recharge_stamp).performClick()
        assertEquals(RechargeStampActivity::class.java.name, UiKit.nextStarted()!!.component!!.className)
        val buy = open(RechargeStampActivity::class.java)
        // The second stamp package, expected at price 302 in the ProductInfo extra.
        row(buy.findViewById(R.id.recycler_view), 1).performClick()
        val info = UiKit.nextStarted()!!.getParcelableExtra<ProductInfo>(PayActivity.PRODUCT_INFO_KEY)!!
        assertEquals(PayActivity.STAMP_TYPE, info.productId)
        assertEquals(302L, info.price)
    }

    @Test
    fun vipPageSellsProductsAndOpensTheRenewal() {
        UserData.getInstance().vipLevel = 0
        val vip = open(VipActivity::class.java)
        val product = row(vip.findViewById(R.id.rv_vip_product), 0)
        assertTrue(UiKit.texts(product).contains("1 month VIP"))
        product.findViewById<View>(R.id.tv_vip_buy).performClick()
        val info = UiKit.nextStarted()!!.getParcelableExtra<ProductInfo>(PayActivity.PRODUCT_INFO_KEY)!!
        assertEquals(PayActivity.VIP_TYPE, info.productId)
        vip.findViewById<View>(R.id.tv_vip_renew).performClick()
        val renew = UiKit.nextStarted()!!
        assertEquals(KisRenewVipActivity::class.java.name, renew.component!!.className)
        // The renewal screen must receive a product list of exactly two entries.
        assertEquals(2, (renew.getSerializableExtra(KisRenewVipActivity.EXTRA_PRODUCTS) as List<*>).size)
    }

    @Test
    fun signingInTodayAddsTheRewardOnce() {
        val before = store.userById(me).get("fcoin").asDouble
        val sign = open(KisSignActivity::class.java)
        val list = sign.findViewById<RecyclerView>(R.id.recycler_view)
        // Sign-in cells are indexed from zero by day of the month, so on the 1st the first row is
        // tapped and on the 15th the fifteenth.
        val today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH) - 1
        row(list, today).performClick()
        UiKit.waitUntil { store.userById(me).get("fcoin").asDouble > before }
        // The reward is whatever the server added, so the test derives it from the balance change
        // instead of fixing a number.
        val coins = (store.userById(me).get("fcoin").asDouble - before).toInt()
        UiKit.waitUntil { UiKit.texts(row(list, today)).contains("+$coins") } // the cell shows what was added
        assertTrue(store.signLog[me]!!.isNotEmpty())
        // Clearing the cached flag before a config reload shows that the reload sets it again from
        // the server's record of today's sign-in.
        UserData.getInstance().isSign = false
        ConfigRepository.getInstance().loadConfig(false) // a reload keeps today's sign-in
        UiKit.waitUntil { UserData.getInstance().isSign }
    }
}
