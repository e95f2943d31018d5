/*
 * Hosts OtherUserCenterFragment for a single user. start() puts the user id into the intent under
 * EXTRA_USER_ID, and initData() reads it back and adds the fragment to fl_user_detail. The
 * overrides are BaseActivity hooks: the status bar is drawn into viewBar with dark icons, and the
 * back arrow finishes the activity.
 */
package com.melrerex.kara.ui.user.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.base.BaseActivity
import com.melrerex.kara.ui.user.OtherUserCenterFragment

class UserDetailActivity : BaseActivity(), View.OnClickListener {

    override val isImmersionBarEnabled: Boolean
        get() = true

    override val layoutId: Int
        get() = R.layout.activity_user_center

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.viewBar))
            .statusBarDarkFont(true)
            .init()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        AnalyticsHelper.onUserDetailOpen()
        // A missing extra yields -1, which is passed to the fragment unchanged.
        val userId = intent.getLongExtra(EXTRA_USER_ID, -1L)
        val fragment = OtherUserCenterFragment.newInstance(userId)
        // On recreation the fragment manager restores the fragment already added.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.fl_user_detail, fragment)
            .commit()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
        }
    }

    companion object {

        /**
         * Intent key shared by start() and initData(); both sides must use this same constant.
         */
        const val EXTRA_USER_ID = "user_id"

        @JvmStatic
        fun start(context: Context, userId: Long) {
            val intent = Intent(context, UserDetailActivity::class.java)
            intent.putExtra(EXTRA_USER_ID, userId)
            context.startActivity(intent)
        }
    }
}
