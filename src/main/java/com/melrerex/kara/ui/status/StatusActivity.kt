/*
 * Hosts StatusFragment in the fl_status container under a title bar whose back icon closes the
 * screen. start needs only a Context and passes no extras.
 */
package com.melrerex.kara.ui.status

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.melrerex.kara.R
import com.melrerex.kara.base.BaseActivity

/** The status feed on a screen of its own, opened from the Me tab's row. */
class StatusActivity : BaseActivity(), View.OnClickListener {

    override val layoutId: Int
        get() = R.layout.activity_status

    override fun setTitle() {
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.me_status)
    }

    override fun setListener() {
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The fragment is added, not replaced, and commit runs asynchronously, so the feed appears
        // once the transaction executes.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_status, StatusFragment())
            .commit()
    }

    /**
     * Only the back icon is registered in setListener, so any other id falls through with no
     * effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, StatusActivity::class.java))
        }
    }
}
