/*
 * Shows the user's stamp balance and links to stamp recharge. The count text comes from UserData,
 * both in onResume and whenever the presenter calls refreshMoney. onResume also asks WalletManager
 * to refresh the balance. The back button is given a listener twice, and both listeners finish the
 * activity.
 */
package com.melrerex.kara.ui.stamp

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.manager.WalletManager

/**
 * 印花
 */

class KisStampActivity : BaseMvpActivity<KisStampContract.Presenter>(), KisStampContract.View {

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, KisStampActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_stamp

    override fun createPresenter(): KisStampContract.Presenter {
        return KisStampPresenterImpl()
    }

    override fun setListener() {
        // setTitle later sets another listener on iv_back, and whichever of the two methods runs
        // last keeps its listener; both listeners only finish the activity.
        findViewById<View>(R.id.iv_back).setOnClickListener(BackClickListener(this))
        findViewById<View>(R.id.tv_recharge_stamp).setOnClickListener(RechargeClickListener(this))
    }

    override fun setTitle() {
        (findViewById<TextView>(R.id.tv_title)).text = getString(R.string.me_stamp)
        (findViewById<ImageView>(R.id.iv_back)).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(CloseClickListener(this))
    }

    override fun refreshMoney() {
        // Shows the stamp value as plain text with no formatting.
        findViewById<TextView>(R.id.tv_stamp_count).text = UserData.instance.stamp.toString()
    }

    override fun initView() {
        // Ties the status bar to viewStampBar and uses dark status-bar text.
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.viewStampBar))
                .statusBarDarkFont(true)
                .init()
    }

    override fun onResume() {
        super.onResume()
        (findViewById<TextView>(R.id.tv_stamp_count)).text = UserData.instance.stamp.toString()
        WalletManager.getInstance().refreshBalance()
    }

}
