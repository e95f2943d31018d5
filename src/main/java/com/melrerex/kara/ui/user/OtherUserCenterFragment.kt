/*
 * Shows another user's profile and the actions a visitor can take on it. newInstance stores the
 * user id; initData reads it back and asks the presenter to load the profile, which comes back
 * through showUserInfo and fills currentUser. Taps go through onClick: a greeting goes to the
 * presenter and is finished by onGreetSuccess, while chat, call and live open a private
 * conversation or, when UserData.isLoggedIn is false, a VIP dialog. The more menu's block and
 * report items use listeners that share blockCount with this fragment.
 */
package com.melrerex.kara.ui.user

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.melrerex.kara.R
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseFragment
import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.message.im.RongIMUtils
import com.melrerex.kara.message.im.policy.IMPolicy
import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.model.ViewUserInfoBean
import com.melrerex.kara.widget.CustomDialog
import com.melrerex.kara.widget.CustomPopupWindow
import com.melrerex.kara.widget.banner.GlideImageLoader
import com.melrerex.kara.widget.banner.transformer.ZoomOutSlideTransformer
import io.rong.imlib.model.Conversation
import com.melrerex.kara.event.ListEvent
import com.melrerex.kara.event.RxBus
import kotlinx.android.synthetic.main.fragment_other_center.*

class OtherUserCenterFragment : BaseFragment<OtherUserCenterContract.Presenter>(), OtherUserCenterContract.View, View.OnClickListener {

    // Odd while the user is blocked
    internal var blockCount = 0
    // Profile being viewed. It stays -1 if the arguments hold no USER_ID, and -1 is still passed
    // to loadUserInfo.
    var userId = -1L
    // Image URLs handed to the banner; the list is cleared and rebuilt on every showUserInfo.
    internal val imagesBanner = ArrayList<String>()
    // Set by showUserInfo. It is null until the profile loads, so a greeting tap returns early and
    // a logged-in iv_chat tap does nothing before then.
    private var currentUser: ViewUserInfoBean.UserBean? = null
    internal var pics = ArrayList<String>()

    companion object {
        const val USER_ID = "user_id"

        // Stores the id under USER_ID, the key that initData reads back.
        fun newInstance(userId: Long): OtherUserCenterFragment {
            val fragment = OtherUserCenterFragment()
            val bundle = Bundle()
            bundle.putLong(USER_ID, userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        // The stored value is cast to Long, which matches the putLong in newInstance.
        arguments?.get(USER_ID)?.let {
            userId = it as Long
        }
        presenter?.loadUserInfo(userId)
    }

    override val layoutId: Int = R.layout.fragment_other_center

    override fun setListener() {
        layoutSayHello.setOnClickListener(this)
        layoutChat.setOnClickListener(this)
        ivMore.setOnClickListener(this)
        iv_live.setOnClickListener(this)
        iv_chat.setOnClickListener(this)
        iv_call.setOnClickListener(this)
    }

    // Runs once from initView, so iv_live reflects the login state only at view creation. iv_chat
    // is always shown.
    private fun switchBottomUI() {
        iv_chat.setVisibility(View.VISIBLE)
        if (UserData.isLoggedIn) {
            iv_live.setVisibility(View.GONE)
        } else {
            iv_live.setVisibility(View.VISIBLE)
        }
    }

    override fun initView() {
        switchBottomUI()
    }

    // A new popup is built on each tap. Its block label comes from blockCount parity and shows the
    // action the next tap will take; for example, a count of 1 shows the cancel-block text.
    private fun showMorePopup() {
        val popupWindow = CustomPopupWindow.Builder(mContext)
            .setContentView(R.layout.yh_user_othershome_pop)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .build()
        val blockText = popupWindow.getItemView(R.id.user_othershome_pop_block_tx) as TextView
        if (blockCount % 2 == 0) {
            blockText.text = getString(R.string.btn_common_black)
        } else {
            blockText.text = getString(R.string.other_home_cancel_black)
        }
        popupWindow.getItemView(R.id.user_othershome_pop_block_ll).setOnClickListener(
            BlockClickListener(
                this,
                blockText,
                popupWindow
            )
        )
        popupWindow.getItemView(R.id.user_othershome_pop_report_ll).setOnClickListener(
            ReportClickListener(
                this,
                popupWindow
            )
        )
        popupWindow.showAsDropDown(ivMore)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutSayHello -> {
                if (currentUser == null) return
                // A hello_step of 0 means the greeting was already sent: onGreetSuccess sets it
                // and showUserInfo shows it that way. In that case no request is made.
                if (currentUser!!.hello_step != 0) {
                    presenter?.greetUser(
                        currentUser!!.user_id,
                        currentUser!!.sex!!,
                        currentUser!!.hello_step!!
                    )
                }
            }
            // Unlike iv_chat, this opens the conversation without checking login or whether
            // currentUser has loaded.
            R.id.layoutChat -> {
                AnalyticsHelper.trackChat()
                RongIMUtils.startConversation(
                    mContext,
                    Conversation.ConversationType.PRIVATE,
                    currentUser?.user_id.toString(),
                    currentUser?.name ?: ""
                )
            }
            // When logged in, this opens the same private chat as layoutChat. Otherwise the VIP
            // dialog gets the call message (actionType 2).
            R.id.iv_call -> {
                if (UserData.isLoggedIn) {
                    AnalyticsHelper.trackChat()
                    RongIMUtils.startConversation(
                        mContext,
                        Conversation.ConversationType.PRIVATE,
                        currentUser?.user_id.toString(),
                        currentUser?.name ?: ""
                    )
                } else {
                    showVipDialog(2)
                }
            }
            R.id.ivMore -> {
                showMorePopup()
            }
            // A logged-in user gets no action here, and switchBottomUI also hides this icon for
            // them.
            R.id.iv_live -> {
                if (!UserData.isLoggedIn) showVipDialog(1)
            }
            R.id.iv_chat -> {
                if (UserData.isLoggedIn) {
                    currentUser?.let {
                        RongIMUtils.startConversation(
                            mContext,
                            Conversation.ConversationType.PRIVATE,
                            it.user_id.toString(),
                            it.name ?: ""
                        )
                    }
                } else {
                    showVipDialog(0)
                }
            }
        }
    }

    override fun createPresenter(): OtherUserCenterContract.Presenter {
        return ProfilePresenter()
    }

    // Disabling the button and setting hello_step to 0 stop a second tap from greeting again.
    override fun onGreetSuccess(data: SayHelloBean) {
        layoutSayHello.isEnabled = false
        tvSayHello.text = getString(R.string.social_action_already_say_hello)
        // The stamp count only drops while it is positive, so it never goes below zero here.
        if (UserData.getInstance().stamp > 0) {
            UserData.getInstance().stamp = UserData.getInstance().stamp - 1
        }
        currentUser?.hello_step = 0
        Toast.makeText(
            MyApplication.application,
            resources.getText(R.string.social_action_say_hello_success),
            Toast.LENGTH_SHORT
        ).show()
        // IMPolicy receives the greeted user's id as a string along with the greet response.
        IMPolicy.sendGreetPolicyMsg(currentUser?.user_id.toString(), data)
        // Posts a ListEvent tagged with UserCenterFragment's class name and carrying this
        // profile's userId.
        RxBus.instance.post(
            ListEvent(UserCenterFragment::class.java.name).apply {
                this.userId = this@OtherUserCenterFragment.userId
            }
        )
    }

    override fun showUserInfo(data: ViewUserInfoBean) {
        val pic = data.pic
        currentUser = data.user

        imagesBanner.clear()

        // With no photos, the head image alone fills the banner and llNOImage keeps its current
        // visibility.
        if (pic != null && pic.size > 0) {
            llNOImage.visibility = View.GONE
            for (i in 0 until pic.size) {
                imagesBanner.add(pic[i].img_url)
            }
        } else {
            imagesBanner.add(data.user.head_url)
        }
        // The photo viewer opened by a banner tap shows these.
        pics = ArrayList(imagesBanner)

        // Auto-play is off, and banner taps go to UserBannerClickListener with this fragment.
        banner.setImages(imagesBanner)
            .setImageLoader(GlideImageLoader())
            .setOnBannerListener(UserBannerClickListener(this))
            .isAutoPlay(false)
            .start()
            .setBannerAnimation(ZoomOutSlideTransformer::class.java)

        tvNickName.text = data.user.name.toString()
        // The distance is divided by 100, rounded, then divided by 10, which gives km with one
        // decimal. For example, 12345 becomes 123 and is shown as 12.3 km.
        tvUserDistance.text = "${(Math.rint((data.user.distance / 100).toDouble()) / 10)} km"
        if (data.user.sex == 0) {
            ivSexImg.setImageResource(R.drawable.general_icon_woman)
        } else {
            ivSexImg.setImageResource(R.drawable.general_icon_man)
        }
        tvPosition.text = data.user.city
        tvSign.text = data.user.signature.toString()
        tvUserId.text = "ID" + ": " + "${data.user.user_id}"
        // A height or weight of 0 shows a dash with no unit, while 170 shows "170 cm".
        tvHeight.text =
            "${resources.getText(R.string.user_center_height)}: ${if (data.user.height == 0) "—" else "${data.user.height}"}${if (data.user.height == 0) "" else " cm"}"
        tvWeight.text =
            "${resources.getText(R.string.user_center_weight)}: ${if (data.user.weight == 0) "—" else "${data.user.weight}"}${if (data.user.weight == 0) "" else " kg"}"
        // TextUtils.isEmpty is true for both null and empty, so either case shows a dash.
        tvJob.text =
            "${resources.getText(R.string.user_center_occupation)}: ${if (TextUtils.isEmpty(data.user.job)) "—" else data.user.job}"

        // The label follows the same hello_step rule as the greeting tap, but the button itself is
        // not disabled here.
        if (data.user.hello_step == 0) {
            tvSayHello.text = getString(R.string.social_action_already_say_hello)
        } else {
            tvSayHello.text = getString(R.string.social_action_say_hello)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // actionType selects the message. Any value other than 0 or 1 falls through to the call text.
    fun showVipDialog(actionType: Int) {
        var message = ""
        if (actionType == 0) {
            message = getString(R.string.user_add_vip_msg)
        } else if (actionType == 1) {
            message = getString(R.string.user_add_vip_live)
        } else {
            message = getString(R.string.user_add_vip_call)
        }
        // The dialog is shown in fragmentManager with the tag uservip. The positive button's
        // listener is given this fragment.
        CustomDialog()
            .setContent(message)
            .setContentColor(R.color.theme_color)
            .setPositiveButton(getString(R.string.user_add_vip_ok), VipDialogClickListener(this))
            .setNegativeButton(getString(R.string.user_add_vip_wait), EmptyDialogClickListener())
            .show(fragmentManager, "uservip")
    }

}
