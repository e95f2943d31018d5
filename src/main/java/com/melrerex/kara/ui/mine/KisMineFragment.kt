/*
 * Shows the "me" screen. initView first fills the avatar, name, sex, ID and sign-in label from the
 * UserData singleton. MinePresenter then reloads user info on each resume, on refresh and after a
 * VIP purchase, and passes the result back through showUserInfo. That result is cached for the
 * edit-profile row. Clicks on the rows open other activities, and event callbacks from the
 * presenter update the sign-in label, avatar and nickname in place.
 */
package com.melrerex.kara.ui.mine

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.melrerex.kara.R
import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseFragment
import com.melrerex.kara.config.FeatureSwitch
import com.melrerex.kara.event.UserInfoEvent
import com.melrerex.kara.model.ViewUserInfoBean
import com.melrerex.kara.ui.coin.recharge.KisRechargeCoinActivity
import com.melrerex.kara.ui.mine.edit.KisEditUserActivity
import com.melrerex.kara.ui.setting.KisSettingActivity
import com.melrerex.kara.ui.sign.KisSignActivity
import com.melrerex.kara.ui.status.StatusActivity
import com.melrerex.kara.ui.stamp.KisStampActivity
import com.melrerex.kara.ui.vip.VipActivity

/**
 * desc: “我的”页面
 */
class KisMineFragment : BaseFragment<KisMineContract.Presenter>(), KisMineContract.View,
    View.OnClickListener {

    /**
     * Null until the first successful load reaches showUserInfo, so tapping the profile row before
     * then opens nothing.
     */
    private var userInfoBean: ViewUserInfoBean? = null


    /**
     * Only these seven rows get this listener. The llEdit id handled in onClick is not registered
     * here.
     */
    override fun setListener() {
        addClickListener(
            requireView().findViewById(R.id.layout_my_info),
            requireView().findViewById(R.id.layout_sign_in),
            requireView().findViewById(R.id.layout_vip_service),
            requireView().findViewById(R.id.layout_stamp),
            requireView().findViewById(R.id.layout_coin),
            requireView().findViewById(R.id.layout_status),
            requireView().findViewById(R.id.layout_setting)
        )
    }

    private fun addClickListener(vararg views: View) {
        for (v in views) {
            v.setOnClickListener(this)
        }
    }

    /**
     * Starts a reload whose result arrives later through showUserInfo; does nothing if no
     * presenter is attached.
     */
    fun refresh() {
        presenter?.loadUserInfo()
    }

    /**
     * Reads the current UserData flag rather than anything from the event, using the same rule as
     * initView.
     */
    override fun signSuccessEvent() {
        if (UserData.getInstance().isSign) {
            // The layout_sign_in view is cast to TextView here and in initView, so it must be a
            // TextView in the layout.
            requireView().findViewById<TextView>(R.id.layout_sign_in).text = getString(R.string.signed)
        } else {
            requireView().findViewById<TextView>(R.id.layout_sign_in).text = getString(R.string.sign_in)
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_me

    override fun initView() {
        super.initView()
        requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.me_title)
        // Uses the cached UserData avatar, cropped to a circle; a fresh URL only arrives later
        // through userDataChangeSuccessEvent.
        Glide.with(mContext).load(UserData.getInstance().headUrl)
            .apply(RequestOptions().transform(CircleCrop())).into(requireView().findViewById(R.id.ivUserImg))
        requireView().findViewById<TextView>(R.id.tvNickName).text = UserData.getInstance().name
        // A sex of 0 shows the woman icon; any other value shows the man icon.
        if (UserData.getInstance().sex == 0) {
            requireView().findViewById<ImageView>(R.id.ivImgSex).setImageResource(R.drawable.general_icon_woman)
        } else {
            requireView().findViewById<ImageView>(R.id.ivImgSex).setImageResource(R.drawable.general_icon_man)
        }

        if (UserData.getInstance().isSign) {
            requireView().findViewById<TextView>(R.id.layout_sign_in).text = getString(R.string.signed)
        } else {
            requireView().findViewById<TextView>(R.id.layout_sign_in).text = getString(R.string.sign_in)
        }
        requireView().findViewById<TextView>(R.id.tvUserId).text = "ID:" + UserData.getInstance().userId
        // The hidden rows keep their click listeners, but a GONE view receives no taps.
        if (FeatureSwitch.isHideVipEntrance()) {
            requireView().findViewById<View>(R.id.layout_vip_service).visibility = View.GONE
            requireView().findViewById<View>(R.id.layout_coin).visibility = View.GONE
            requireView().findViewById<View>(R.id.layout_sign_in).visibility = View.GONE
        }

        // Runs after the feature-switch block, so the stamp row's final visibility is decided
        // here.
        checkIfShowStamp()
    }

    /**
     * Only ever makes the stamp row visible and never hides it; otherwise the row keeps its layout
     * visibility.
     */
    private fun checkIfShowStamp() {
        if (FeatureSwitch.shouldShowVipEntry()) {
            requireView().findViewById<LinearLayout>(R.id.layout_stamp).visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Opens the editor only once a bean is cached; taps before the first load are ignored.
            R.id.layout_my_info, R.id.llEdit -> { //修改个人资料
                if (userInfoBean != null) {
                    KisEditUserActivity.start(mContext, userInfoBean!!)
                }
            }
            R.id.layout_sign_in -> {//签到
                KisSignActivity.start(mContext)
            }
            R.id.layout_vip_service -> {//Vip服务
                VipActivity.start(mContext)
            }
            R.id.layout_stamp -> {
                // The click is tracked before the activity is launched.
                AnalyticsHelper.trackStampClick()
                KisStampActivity.start(mContext)
            }
            R.id.layout_coin -> {
                KisRechargeCoinActivity.start(mContext)
            }
            R.id.layout_status -> {
                StatusActivity.start(mContext)
            }
            R.id.layout_setting -> {//设置
                KisSettingActivity.start(mContext)
            }
        }
    }

    /**
     * Reloads user info after a purchase and checks the stamp row again, which can turn it visible
     * but never hide it.
     */
    override fun onReceiveBuyVipEvent() {
        presenter?.loadUserInfo()
        checkIfShowStamp()
    }

    /**
     * Together with refresh, this can fire repeatedly; the presenter picks the request policy from
     * its own first-load flag.
     */
    override fun onResume() {
        super.onResume()
        presenter?.loadUserInfo()
    }

    override val titleBarHeight: Float
        get() = resources.getDimension(R.dimen.title_bar_height)

    override fun createPresenter(): KisMineContract.Presenter = MinePresenter()

    /**
     * Caches the bean for the edit row and copies the age into UserData; a missing user or age
     * falls back to 18.
     */
    override fun showUserInfo(data: ViewUserInfoBean) {
        userInfoBean = data
        UserData.getInstance().age = userInfoBean?.user?.age ?: 18
    }

    /**
     * Redraws the avatar and name straight from the event without touching userInfoBean, so the
     * edit screen gets the older cached bean until the next load.
     */
    override fun userDataChangeSuccessEvent(data: UserInfoEvent) {
        Glide.with(mContext).load(data.headUrl)
            .apply(RequestOptions().transform(CircleCrop())).into(requireView().findViewById(R.id.ivUserImg))
        requireView().findViewById<TextView>(R.id.tvNickName).text = data.name
    }

}
