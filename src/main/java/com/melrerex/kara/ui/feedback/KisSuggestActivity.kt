/*
 * Feedback screen that submits trimmed text from the input box through KisSuggestPresenterImpl,
 * then shows a toast and closes on success. initView styles the status bar, shows the back arrow
 * and hides the right-hand title text. setListener wires the send button. The presenter's result
 * returns through KisSuggestResultSubscriber to onFeedbackSuccess.
 */
package com.melrerex.kara.ui.feedback

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.net.BaseResponse
import kotlinx.android.synthetic.main.activity_feedback.*

/**
 * 意见反馈
 */
class KisSuggestActivity : BaseMvpActivity<KisSuggestContract.Presenter>(),
    KisSuggestContract.KisSuggestView, View.OnClickListener {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, KisSuggestActivity::class.java))
        }
    }

    // Assigned in initView from the inflated title-bar stub; reading it before then throws
    // UninitializedPropertyAccessException.
    private lateinit var tvSubmit: TextView

    override fun setListener() {
        tvSureSend.setOnClickListener {
            val feedback = et_feedback.text.toString().trim()
            // Text that trims to empty, such as "   ", is not sent; the feedback hint string is
            // shown as a toast instead.
            if (!TextUtils.isEmpty(feedback)) {
                mPresenter?.submitFeedback(feedback)
            } else {
                shortToast(getString(R.string.feedback_hint))
            }
        }
    }

    override fun setTitle() {
        tv_title.text = getString(R.string.feedback_title)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarView(viewBarFeedback)
            .statusBarDarkFont(true)
            .init()

        super.initView()

        iv_back.visibility = View.VISIBLE
        iv_back.setOnClickListener(this)

        // A ViewStub inflates once and is then removed from its parent, so a second run of this
        // line would no longer find the stub.
        tvSubmit = findViewById<ViewStub>(R.id.vs_bar_right_text).inflate() as TextView
        tvSubmit.visibility = View.GONE

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    override fun createPresenter(): KisSuggestContract.Presenter {
        return KisSuggestPresenterImpl()
    }

    override fun onFeedbackSuccess(data: BaseResponse) {
        shortToast(getString(R.string.feedback_tips_feedback_success))
        finish()
    }


    override val layoutId: Int
        get() = R.layout.activity_feedback
}
