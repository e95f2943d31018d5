/*
 * Runs the payment screen for one product, which start puts into the intent and initData reads.
 * initData fills the header, builds the store product id in clickChannel and connects billing;
 * initView and setListener set up the channel list. Presenter callbacks then take one of three
 * routes: a web page, OrderPayNavigator, or the in-app billing flow. A successful return from a
 * started page posts checkPayRun after 3000 ms. showPayResult applies the product's effects once,
 * reports the purchase and closes the screen.
 */
package com.melrerex.kara.ui.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.config.ConfigRepository
import com.melrerex.kara.util.AnalyticsHelper
import com.melrerex.kara.util.GlobalStateHelper
import com.melrerex.kara.event.BuyStampEvent
import com.melrerex.kara.event.BuyVipEvent
import com.melrerex.kara.event.CallStateEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.message.im.RongIMUtils
import com.melrerex.kara.model.NewOrderBean
import com.melrerex.kara.model.PayUrlBean
import com.melrerex.kara.model.PayWayListBean
import com.melrerex.kara.ui.email.EmailActivity
import com.melrerex.kara.ui.pay.billing.BillingCallbacks
import com.melrerex.kara.ui.pay.billing.OrderPayNavigator
import com.melrerex.kara.ui.web.WebActivity
import com.melrerex.kara.widget.CustomDialog
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.InformationNotificationMessage
import java.util.concurrent.atomic.AtomicBoolean

open class PayActivity : BaseMvpActivity<PayContract.Presenter>(),
    PayContract.View {

    /**
     * Read from the intent in initData, so every member that reads it depends on initData having
     * run first.
     */
    lateinit var productInfo: ProductInfo
    lateinit var mAdapter: PayAdapter
    private var confirmPayDialog: CustomDialog? = null

    /**
     * The order id of the payment in progress. showPayUrl, showNewOrder, showOutTradeNo and a
     * request-code-1 result each overwrite it.
     */
    var googleGoodsId: String? = null
    lateinit var googleInBillings: BillingCallbacks
    var orderNo: String? = null
    private var payWay: Int = 0
    private val showChannels = StringBuilder()
    private val handler = Handler()
    /**
     * Built in initData and passed to the billing purchase as the product id.
     */
    var clickChannel: String = ""

    /**
     * 支付成功判断锁，确保支付成功后的处理只执行一次
     */
    private val isPaySuccess = AtomicBoolean(false)

    /**
     * Stamp and any unknown productId both give 2; for example, "Coin" gives 1.
     */
    val payType: Int
        get() = when (productInfo.productId) {
            VIP_TYPE -> 0
            COIN_TYPE -> 1
            else -> 2
        }

    private val checkPayRun = PayActivityRunnable(this)

    /**
     * The "subs"/"inapp" choice uses the same quantity == 1 test as the "_s" suffix in initData,
     * so subscriptions get both. For example, quantity 1 and a price that prints as 9 give type
     * "subs" and product "9_s".
     */
    private fun initGoogleInApp() {
        googleInBillings = BillingCallbacks.getInstance()
            .setType(if (productInfo.quantity == 1) "subs" else "inapp")
            .connect(this, BillingConnectionHandler(this))
    }

    /**
     * Needs googleInBillings from initGoogleInApp; reaching it earlier throws, because the
     * lateinit is still unset.
     */
    private fun launchGoogleInAppFlow() {

        googleInBillings.purchase(clickChannel)
            .setPurchaseListener(BillingPurchaseHandler(this))
    }

    /**
     * Adds a local incoming notice to the customer-service conversation, using the same constant
     * id as both target and sender, then pins that conversation to the top.
     */
    private fun insertCustomServiceMessage() {
        val msg =
            InformationNotificationMessage.obtain(getString(R.string.pay_message_vip_custom_service))
        RongIM.getInstance().insertIncomingMessage(
            Conversation.ConversationType.CUSTOMER_SERVICE,
            "KEFU149881665023342",
            "KEFU149881665023342",
            Message.ReceivedStatus(0),
            msg,
            null
        )
        RongIMUtils.setConversationToTop(
            Conversation.ConversationType.CUSTOMER_SERVICE,
            "KEFU149881665023342"
        )
    }

    /**
     * The dialog is kept in a field so onDestroy can dismiss it. isCancelable is false, so it
     * closes only through its buttons; only the positive button gets a listener.
     */
    fun showConfirmPayStatusDialog() {
        confirmPayDialog = CustomDialog()
            .setContent(getString(R.string.pay_result_dialog_content))
            .setPositiveButton(
                getString(R.string.pay_result_dialog_btn_confirm),
                PayRetryDialogListener(this)
            )
            .setNegativeButton(getString(R.string.pay_result_dialog_btn_cancel), null)
        confirmPayDialog?.isCancelable = false
        confirmPayDialog?.show(supportFragmentManager, "confirmPayDialog")
    }

    /**
     * mAdapter is lateinit, so initView must have assigned it before this runs.
     */
    override fun setListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(BackClickListener(this))
        mAdapter.setOnItemClickListener(PayItemClickListener(this))
    }

    override fun setTitle() {
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.pay_title)
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.viewBarPay))
            .statusBarDarkFont(true).init()
        findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        mAdapter = PayAdapter(R.layout.item_pay_channel)
        findViewById<RecyclerView>(R.id.rv_pay_channel).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_pay_channel).layoutManager = LinearLayoutManager(this)
    }

    /**
     * An empty list leaves the adapter unchanged. Otherwise every entry is tagged with the
     * productId and deselected, then only index 0 is selected. With three channels, for example,
     * only the first shows as chosen.
     */
    override fun showPayWays(data: PayWayListBean) {
        if (data.data.isNotEmpty()) {
            data.let {
                for (entity in it.data) {
                    entity.payType = productInfo.productId
                    entity.isSelect = false
                }
                it.data[0].isSelect = true
                mAdapter.replaceData(it.data)
            }
        }
    }

    override fun showPayUrl(data: PayUrlBean) {
        // The page's order is the one the result check asks about when the page returns.
        googleGoodsId = data.data.outTradeNo
        val title = getString(R.string.pay_title)
        WebActivity.start(this, title, data.data.payOrderUrl, null, 3)
    }

    /**
     * A response with null data does nothing: no order id is stored and no navigation happens.
     */
    override fun showNewOrder(data: NewOrderBean) {
        data.data?.let {
            googleGoodsId = it.outTradeNo
            OrderPayNavigator.navigate(
                this,
                2,
                it
            )
        }
    }

    override fun createPresenter(): PayContract.Presenter {
        return PayPresenterImpl()
    }

    /**
     * The order id is stored before the billing flow starts, so it is already set when the
     * purchase completes.
     */
    override fun showOutTradeNo(orderId: String) {
        googleGoodsId = orderId
        launchGoogleInAppFlow()
    }

    override fun showOrderUnpaid() {
        shortToast(getString(R.string.pay_tips_pay_fail))
    }

    /**
     * Does nothing when mPresenter is null.
     */
    private fun generateOrder(type: Int) {
        mPresenter?.reportPurchase(type, productInfo)
    }

    /**
     * Only RESULT_OK is handled; other result codes and unknown request codes post nothing.
     * Removing the callback before posting leaves at most one pending run, so two quick returns
     * still run checkPayRun once, 3000 ms after the later one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Code 1 takes its order id from the returned intent, and a null intent skips the post
            // entirely. Codes 2 and 3 keep the id stored before their page opened.
            if (requestCode == REQUEST_PAY_ONE) {
                if (data != null) {
                    googleGoodsId = data.getStringExtra("orderId")
                    handler.removeCallbacks(checkPayRun)
                    handler.postDelayed(checkPayRun, 3000)
                }
            } else if (requestCode == REQUEST_PAY_TWO) {
                handler.removeCallbacks(checkPayRun)
                handler.postDelayed(checkPayRun, 3000)
            } else if (requestCode == REQUEST_PAY_THREE) {
                handler.removeCallbacks(checkPayRun)
                handler.postDelayed(checkPayRun, 3000)
            }
        }
    }

    /**
     * The first call sets the flag and every later call returns at once. A productId that matches
     * no branch still clears state, reloads config, reports the purchase and finishes.
     */
    override fun showPayResult(type: Int) {
        if (isPaySuccess.get()) return
        isPaySuccess.compareAndSet(false, true)
        GlobalStateHelper.clearState()
        ConfigRepository.getInstance().loadConfig(false)
        when (productInfo.productId) {
            VIP_TYPE -> {
                UserData.getInstance().vipLevel = 1
                RxBus.getInstance().post(BuyVipEvent(PayActivity::class.java.name))
                insertCustomServiceMessage()
                // The email screen opens only while saveEmail is 0.
                if (UserData.getInstance().saveEmail == 0) EmailActivity.launcher.launch(this)
            }
            COIN_TYPE -> {
                ConfigRepository.getInstance().refreshMoney()
                RxBus.getInstance().post(CallStateEvent(PayActivity::class.java.name))
            }
            STAMP_TYPE -> {
                AnalyticsHelper.trackStampSuccess()
                AnalyticsHelper.trackStampPurchase(productInfo.name)
                ConfigRepository.getInstance().refreshMoney()
                RxBus.getInstance().post(BuyStampEvent(PayActivity::class.java.name))
            }
        }
        // The purchase is reported after the local effects. finish comes last, so the screen
        // closes even when no presenter exists to report.
        generateOrder(type)
        finish()
    }

    override val layoutId: Int
        get() = R.layout.activity_pay

    /**
     * super is never called, so back shows this dialog instead of leaving. Only the negative
     * button carries DialogFinishListener; the positive button has none.
     */
    override fun onBackPressed() {
        CustomDialog()
            .setContent(getString(R.string.pay_abandon_dialog_content))
            .setContentGravity(Gravity.CENTER)
            .setPositiveButton(getString(R.string.pay_abandon_dialog_confirm), null)
            .setNegativeButton(
                getString(R.string.pay_abandon_dialog_cancel),
                DialogFinishListener(this)
            )
            .show(this.supportFragmentManager, "payDialog")
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        AnalyticsHelper.trackPageView()
        // This must come first: clickChannel, the header texts and initGoogleInApp all read
        // productInfo.
        productInfo = intent.getParcelableExtra(PRODUCT_INFO_KEY)
        // 订阅商品的 Google 商品 ID 带 "_s" 后缀
        clickChannel = if (productInfo.quantity == 1) productInfo.price.toString() + "_s" else productInfo.price.toString()
        // A null productCode shows as empty text. The money line joins description and name with
        // no separator.
        findViewById<TextView>(R.id.tv_pay_type).text = productInfo.productCode ?: ""
        findViewById<TextView>(R.id.tv_pay_money).text =
            productInfo.description + productInfo.name
        initGoogleInApp()
    }

    override fun onDestroy() {
        super.onDestroy()
        confirmPayDialog?.dismiss()
        // Clears any pending checkPayRun, so it cannot run after the screen is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    fun requestPay(payChannel: String, isSubscribe: Int) {
        // A productId other than Vip, Coin or Stamp sends no request; only the Vip path passes the
        // phone and isSubscribe.
        if (productInfo.productId == VIP_TYPE) {
            mPresenter?.submitOrder(
                productInfo.price,
                payChannel,
                UserData.getInstance().phone,
                isSubscribe
            )
        } else if (productInfo.productId == COIN_TYPE) {
            mPresenter?.fetchNewOrder(productInfo.price, payChannel)
        } else if (productInfo.productId == STAMP_TYPE) {
            // The start event is tracked before the order request, and it is tracked even when
            // mPresenter is null.
            AnalyticsHelper.trackStampStart(productInfo.name)
            mPresenter?.createOrder(productInfo.price, payChannel)
        }
    }

    companion object {
        const val REQUEST_PAY_ONE = 1
        const val REQUEST_PAY_TWO = 2
        const val REQUEST_PAY_THREE = 3
        const val VIP_TYPE = "Vip"
        const val COIN_TYPE = "Coin"
        const val STAMP_TYPE = "Stamp"
        const val PRODUCT_INFO_KEY = "product_info"

        /**
         * Stores the product under PRODUCT_INFO_KEY, the key initData reads it back from.
         */
        fun start(context: Context, productInfo: ProductInfo) {
            val intent = Intent(context, PayActivity::class.java)
            intent.putExtra(PRODUCT_INFO_KEY, productInfo)
            context.startActivity(intent)
        }
    }
}
