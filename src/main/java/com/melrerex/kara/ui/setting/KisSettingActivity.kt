/*
 * Settings screen that shows the size of the app's cache directory, clears it on request and opens
 * the feedback and about screens. The presenter from createPresenter does the file work off the
 * main thread and calls back into showCacheSize and onClearCacheSuccess. The size is loaded once
 * in initData; after a clear, the presenter's subscriber either sets the label to 0KB or reloads
 * it.
 */
package com.melrerex.kara.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.ui.feedback.KisSuggestActivity
import com.melrerex.kara.ui.version.AboutWeActivity
import kotlinx.android.synthetic.main.activity_setting.*

class KisSettingActivity : BaseMvpActivity<KisSettingContract.Presenter>(), KisSettingContract.View, View.OnClickListener {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, KisSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_setting

    override fun setTitle() {
        tv_title.text = getString(R.string.setting_title)
        tv_version.text = "1.0.8"
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // cacheDir is the app's private cache directory from Context; the safe call skips loading
        // if no presenter exists.
        mPresenter?.loadCacheSize(cacheDir)
    }

    override fun showCacheSize(size: String) {
        tv_cache_size.text = size
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
                .statusBarView(viewBarSetting)
                .statusBarDarkFont(true)
                .init()

        iv_back.visibility = View.VISIBLE
        iv_back.setOnClickListener(this)
        layout_clear_cache.setOnClickListener(this)
        layout_feedback.setOnClickListener(this)
        layout_version.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> finish()
            // Clears the same directory whose size is shown, so the label and the deletion refer
            // to one folder.
            R.id.layout_clear_cache -> mPresenter?.clearCache(cacheDir)
            R.id.layout_feedback -> KisSuggestActivity.start(this)
            R.id.layout_version -> AboutWeActivity.start(this)
        }
    }

    override fun onBindPhone() {

    }

    override fun onClearCacheSuccess() {
        // Called only after a successful delete, once the label has already been set to 0KB.
        showToast(getString(R.string.setting_clear_success))
    }

    override fun createPresenter(): KisSettingContract.Presenter {
        return SettingPresenter()
    }

}
