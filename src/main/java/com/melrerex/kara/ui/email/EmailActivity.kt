/*
 * Screen that collects a ten-digit number, checks it locally and sends it with a "+91" prefix
 * through the presenter's sendEmail. It closes itself when the server answers with ret == 0. The
 * activity creates EmailPresenterImpl, and the network result comes back to sendEmailDataSuccess
 * through EmailResultSubscriber. Because the back key is swallowed, leaving the screen depends on
 * that success path.
 */
package com.melrerex.kara.ui.email

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.Toast
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.net.BaseResponse
import kotlinx.android.synthetic.main.activity_email.*
import java.util.regex.Pattern

class EmailActivity : BaseMvpActivity<EmailContract.Presenter>(),
    EmailContract.EmailView {

    /**
     * Starts this screen from the given Context; no extras are put on the Intent.
     */
    companion object launcher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, EmailActivity::class.java))
        }
    }

    /**
     * A ret of 0 stores isSaveEmail = 1 in UserData and closes the screen; any other ret keeps the
     * screen open and shows the server's msg.
     */
    override fun sendEmailDataSuccess(bean: BaseResponse) {
        if (bean.ret == 0) {
            UserData.getInstance().isSaveEmail = 1
            finish()
        } else {
            Toast.makeText(this, bean.msg, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * 拦截返回键
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Every back key event, both down and up, is consumed here, so the default back handling
        // never runs.
        if (event != null) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun initView() {
        super.initView()
        etEmailAddress.isFocusable = true
        etEmailAddress.isFocusableInTouchMode = true
        etEmailAddress.requestFocus()
        tv_title.text = getString(R.string.bing_your_email)
        tvEmailCommit.setOnClickListener {
            val inputString = etEmailAddress.text.toString().trim()
            if (TextUtils.isEmpty(inputString)) {
                Toast.makeText(this, "phone can not be empty ", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            // The input must be exactly ten digits with the first in 6–9. For example,
            // "9876543210" passes and is sent as "+919876543210", while "5876543210" or "98765"
            // only show a toast.
            val regex = "^[6-9][0-9]{9}$"
            if (!Pattern.matches(regex, inputString)) {
                Toast.makeText(this, "Incorrect mailbox format ", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            mPresenter
                ?.sendEmail("+91" + inputString)
        }
    }

    override fun createPresenter(): EmailContract.Presenter {
        return EmailPresenterImpl()
    }

    override val layoutId: Int
        get() = R.layout.activity_email
}
