/*
 * Shows the About screen: a title, a back arrow and the app's current version. It acts as the view
 * of an AboutWePresenter. When that presenter reports a successful feedback submission, the
 * activity toasts a confirmation and closes.
 */
package com.melrerex.kara.ui.version

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.app.AppUtils
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.net.BaseResponse
import kotlinx.android.synthetic.main.activity_aboutwe.*

/**
 * 设置-关于我们
 */
class AboutWeActivity : BaseMvpActivity<AboutWeContract.Presenter>() , AboutWeContract.View, View.OnClickListener {

    override val layoutId: Int
        get() = R.layout.activity_aboutwe

    override fun createPresenter(): AboutWeContract.Presenter {
        return AboutWePresenter()
    }

    // No listeners are registered here; the back arrow gets its click listener in initView
    // instead.
    override fun setListener() {

    }

    override fun setTitle() {
        tv_title.text = getString(R.string.setting_about_we)
    }

    override fun onFeedbackSuccess(data: BaseResponse) {
        shortToast(getString(R.string.feedback_tips_feedback_success))
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.viewVersionBar))
            .statusBarDarkFont(true)
            .init()
        // The back arrow is forced visible here, whatever its state in the layout.
        iv_back.visibility = View.VISIBLE
        iv_back.setOnClickListener(this)
        val version = AppUtils.getVersionName(this)
        // The label and version are joined by a colon with no space, so version 1.2.0 gives
        // "<label>:1.2.0".
        tvVersionCode.text = "${getString(R.string.setting_current_version)}:${version}"
    }

    // Only the back arrow is handled; clicks from any other id fall into the empty else branch.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            else-> {}
        }
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, AboutWeActivity::class.java)
            context.startActivity(intent)
        }
    }
}
