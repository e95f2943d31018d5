/*
 * VIP membership screen that switches between a member card and a purchase list depending on
 * UserData.isVip. initView builds a product adapter and a privilege adapter, which showPriceConfig
 * fills from the presenter's price config. initData records a page view and lays out the screen
 * for the current status. After purchaseSuccess the product list is hidden and the layout is built
 * again. A non-member who leaves the page is first asked to confirm in a dialog.
 */
package com.melrerex.kara.ui.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.model.VipPriceConfigBean
import com.melrerex.kara.util.DateFormats
import com.melrerex.kara.util.ToastUtils
import com.melrerex.kara.widget.CustomDialog
import de.hdodenhof.circleimageview.CircleImageView

class VipActivity : BaseMvpActivity<VipContract.VipPresenter>(), VipContract.VipView {

    private lateinit var mVipAdapter: KisVipAdapter
    private lateinit var mVipPrivilegeAdapter: VipPrivilegeAdapter
    /**
     * Holds the last config given to showPriceConfig, and stays null until the first one arrives.
     */
    var priceConfig: VipPriceConfigBean? = null

    override fun setTitle() {
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.vip)
        findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(VipBackClickListener(this))
        mVipAdapter.setOnItemChildClickListener(VipBuyClickListener(this))
        // The renew text opens pay tags through VipPayTagClickListener, separately from the
        // per-item buy clicks on the product list.
        findViewById<TextView>(R.id.tv_vip_renew).setOnClickListener(
            VipPayTagClickListener(
                this
            )
        )

    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.viewBarVip))
            .statusBarDarkFont(true)
            .init()
        ToastUtils.init(this)
        // Created here rather than in the property declaration, so setListener and showPriceConfig
        // must run after initView.
        mVipAdapter = KisVipAdapter(R.layout.item_vip_product)
        findViewById<RecyclerView>(R.id.rv_vip_product).apply {
            adapter = mVipAdapter
        }
        findViewById<RecyclerView>(R.id.rv_vip_product).layoutManager = LinearLayoutManager(this)

        mVipPrivilegeAdapter = VipPrivilegeAdapter(R.layout.item_vip_privilege)
        findViewById<RecyclerView>(R.id.rv_vip_privilege).apply {
            adapter = mVipPrivilegeAdapter
        }
        findViewById<RecyclerView>(R.id.rv_vip_privilege).layoutManager = LinearLayoutManager(this)
    }

    override fun purchaseSuccess() {
        // If UserData.isVip is still false when this runs, the refreshUserInfo call below makes
        // the product list VISIBLE again.
        findViewById<ViewGroup>(R.id.rv_vip_product).visibility = View.GONE
        refreshUserInfo()

    }

    override fun onBackPressed() {
        // Members leave right away without a dialog.
        if (UserData.isVip) {
            super.onBackPressed()
            return
        }
        // For non-members only the negative button has a listener, VipDialogCloseListener; the
        // positive button is given null.
        CustomDialog()
            .setContent(getString(R.string.vip_back_dialog_content))
            .setContentColor(R.color.gray_333333)
            .setPositiveButton(getString(R.string.vip_back_dialog_confirm), null)
            .setNegativeButton(
                getString(R.string.vip_back_dialog_cancel),
                VipDialogCloseListener(this)
            )
            .show(supportFragmentManager, "vipDialog")
    }

    override fun createPresenter(): VipContract.VipPresenter {
        return VipPresenterImpl()
    }


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        AnalyticsHelper.trackVipPageShow()
        // Lays out the screen for the stored status before any price config has been shown.
        refreshUserInfo()

    }

    override val layoutId: Int
        get() = R.layout.activity_vip

    override fun showPriceConfig(data: VipPriceConfigBean) {
        priceConfig = data
        // pay_tag fills the product list and vip_privileges fills the privilege list, both from
        // the same config.
        mVipAdapter.refresh(data.pay_tag)
        mVipPrivilegeAdapter.refresh(data.vip_privileges)
    }

    private fun refreshUserInfo() {
        if (UserData.isVip) {
            Glide.with(this).load(UserData.getInstance().headUrl)
                .into(findViewById<CircleImageView>(R.id.civ_header))
            findViewById<RelativeLayout>(R.id.layout_vip_info).visibility = View.VISIBLE
            // Members see their avatar, name and expiry instead of the banner and the product
            // list.
            findViewById<LinearLayout>(R.id.iv_banner).visibility = View.GONE
            findViewById<ViewGroup>(R.id.rv_vip_product).visibility = View.GONE
            findViewById<TextView>(R.id.tv_nickname).text =
                UserData.getInstance().name
            val endTime = UserData.getInstance().vipEndTime
            val formatSecond = DateFormats.getDateSecond()
            // An empty end time hides the expiry row instead of trying to parse it.
            if (!TextUtils.isEmpty(endTime)) {
                findViewById<TextView>(R.id.tv_vip_time).visibility = View.VISIBLE
                // The stored text is parsed with one format and shown in another, so the label
                // shows the reformatted date and not the raw string.
                val date = formatSecond.parse(endTime)
                val vipTime = DateFormats.getSlashDate().format(date)
                findViewById<TextView>(R.id.tv_vip_time).text =
                    getString(R.string.vip_expire_time) + vipTime
            } else {
                findViewById<TextView>(R.id.tv_vip_time).visibility = View.GONE
            }

        } else {
            // Non-members get the reverse layout: the member card is hidden, and the banner and
            // products are shown.
            findViewById<RelativeLayout>(R.id.layout_vip_info).visibility = View.GONE
            findViewById<LinearLayout>(R.id.iv_banner).visibility = View.VISIBLE
            findViewById<ViewGroup>(R.id.rv_vip_product).visibility = View.VISIBLE
        }

    }

    companion object {
        /**
         * LAUNCHER refers to this companion object itself, so start can also be reached through
         * it.
         */
        val LAUNCHER = this
        fun start(context: Context) {
            context.startActivity(Intent(context, VipActivity::class.java))
        }
    }
}
