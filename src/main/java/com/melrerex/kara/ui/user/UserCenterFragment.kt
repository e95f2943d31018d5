/*
 * Shows one user's profile, either a fixed user whose id arrives in the arguments or the next
 * entry in a queue of nearby persons that the presenter supplies page by page. In browsing mode,
 * showLocalPersons and showMoreLocalPersons replace the queue, and loadNextUser pops its head and
 * asks the presenter for that user's details. showUserInfo then fills currentUser, the image pager
 * and the bottom bar. The bottom button's view tag records whether a tap chats or greets, and
 * updateLikeButton's flag decides whether the like icon starts a voice call. Delayed runnables are
 * posted on a handler that onDestroyView clears.
 */
package com.melrerex.kara.ui.user

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseFragment
import com.melrerex.kara.config.FeatureSwitch
import com.melrerex.kara.config.ProfileDataUtil
import com.melrerex.kara.event.ListEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.message.im.RongIMUtils
import com.melrerex.kara.message.im.policy.IMPolicy
import com.melrerex.kara.message.voice.AgoraUtil
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.model.CallUserInfo
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.model.ViewUserInfoBean
import com.melrerex.kara.ui.photo.KisImagePagerAdapter
import com.melrerex.kara.ui.voice.SingleVoiceActivity
import com.melrerex.kara.util.DensityUtil
import com.melrerex.kara.util.DialogFactory
import com.melrerex.kara.util.ToastUtils
import com.melrerex.kara.widget.GreetToast
import com.melrerex.kara.widget.ViewPagerIndicator
import io.rong.imlib.model.Conversation
import kotlinx.android.synthetic.main.fragment_user_center.*

class UserCenterFragment : BaseFragment<UserCenterContract.Presenter>(), UserCenterContract.View, View.OnClickListener {

    // Queue of nearby persons, consumed from the front by loadNextUser and replaced wholesale
    // whenever a new page arrives.
    private var localPersons: LocalPersonBean? = null

    // The profile on screen, read by the click handlers and refreshBottomButtonStatus;
    // onGreetSuccess resets its hello_step to 0.
    internal var currentUser: ViewUserInfoBean.UserBean? = null

    // Pages are the head image followed by each picture, so a head plus two pictures gives three
    // pages and three dots. A null pic list leaves the pager as it was.
    override fun showUserInfo(data: ViewUserInfoBean) {
        currentUser = data.user
        updateUI()
        val pic = data.pic
        if (pic != null) {
            val images = arrayListOf<String>()
            data.user?.let { images.add(it.head_url_src) }
            pic.forEach {
                images.add(it.img_url)
            }
            // Reusing the existing adapter keeps its image click listener, which reads the
            // fragment's current user on each tap.
            val pagerAdapter = adapter
            if (null == pagerAdapter) {
                adapter = KisImagePagerAdapter(activityContext, images)
                adapter?.setOnImageClickListener(ImageClickListener(this, data))
            } else {
                pagerAdapter.setImages(images)
            }
            vp_image.adapter = adapter
            // The dots are rebuilt for every user, and a single image gets none.
            ll_indicator.removeAllViews()
            if (images.size > 1) {
                // The old indicator's listener is detached first so that only the new one moves
                // the dots.
                indicator?.let {
                    vp_image.removeOnPageChangeListener(it)
                }
                indicator = ViewPagerIndicator(activityContext, ll_indicator, images.size)
                vp_image.addOnPageChangeListener(indicator!!)
            }
        }

        scroll_view.smoothScrollTo(0, 0)

        // switchBottomUI then makes the bottom bar visible for the new profile.
        mPresenter?.checkLocalMessage(data.user.user_id)
        switchBottomUI()
    }

    // Kept across users so the pager and its click listener are reused rather than rebuilt.
    private var adapter: KisImagePagerAdapter? = null
    // Held so its page listener can be detached when the next user loads.
    private var indicator: ViewPagerIndicator? = null

    override fun onResume() {
        super.onResume()
        // VIP, Agora and online state can change while the fragment is away, so the icon is
        // rechecked on resume and when unhidden.
        updateLikeButton()
    }

    // 语音通话icon: true,语音通话 false,喜欢按钮
    private var isCallStatus: Boolean = false
    // The talk icon needs all three conditions: VIP, the Agora switch and AgoraUtil.isOnline.
    private fun updateLikeButton() {
        if (UserData.isVip && FeatureSwitch.isAgoraOpen && AgoraUtil.isOnline()) {
            iv_like.setImageResource(R.drawable.near_ic_talk)
            isCallStatus = true
        } else {
            iv_like.setImageResource(R.drawable.near_ic_like)
            isCallStatus = false
        }
    }

    override fun refreshBottomButtonStatus(canChat: Boolean) {
        // The global VIP flag takes precedence over the canChat argument. The tag set here decides
        // what a tap on the button does.
        if (UserData.isVip) {
            layout_chat_or_say_hello.tag = PRIVATE_CHAT
            tv_chat_or_say_hello.text = getString(R.string.social_action_chat)
        } else {
            // For a non-VIP, hello_step 0 marks an already greeted user: canChat true allows chat,
            // false shows a disabled already-greeted label. Any other step, or no current user,
            // falls through to an enabled say-hello; for example step 2 makes a tap greet with
            // step 2.
            currentUser?.let {
                if (it.hello_step == 0) {
                    layout_chat_or_say_hello.isEnabled = canChat
                    if (canChat) {
                        layout_chat_or_say_hello.tag = PRIVATE_CHAT
                        tv_chat_or_say_hello.text = getString(R.string.social_action_chat)
                    } else {
                        layout_chat_or_say_hello.tag = ALREADY_SAY_HELLO
                        tv_chat_or_say_hello.text = getString(R.string.social_action_already_say_hello)
                    }
                    return
                }
            }
            layout_chat_or_say_hello.isEnabled = true
            layout_chat_or_say_hello.tag = SAY_HELLO
            tv_chat_or_say_hello.text = getString(R.string.social_action_say_hello)
        }
    }

    // Does nothing while currentUser is null.
    private fun updateUI() {
        currentUser?.let {
            tv_name.text = it.name
            tv_nickname.text = it.name
            tv_user_id.text = it.user_id.toString()
            tv_sign.text = it.signature
            tv_age.text = it.age.toString()
            ToastUtils.setAgeStyle(activityContext, tv_age, it.sex)
            // Rows hidden for an earlier user are shown again first.
            listOf(temperament_view, love_status_view, hobby_view, occupation_view, height_view, weight_view).forEach { v -> v.visibility = View.VISIBLE }
            // Distance is in metres and shown in km, e.g. 1534 becomes "1.53km". A value below one
            // metre hides the label.
            tv_distance.visibility = View.GONE
            if (it.distance.toInt() != 0) {
                tv_distance.visibility = View.VISIBLE
                val distance = String.format("%.2f", it.distance / 1000)
                tv_distance.text = "${distance}km"
            }

            //性格
            if (it.temperament == 0) {
                temperament_view.visibility = View.GONE
            } else {
                // A value of 0 hides the row, and any other value is used directly as the position
                // in the option list.
                tv_temperament.text = ProfileDataUtil.getTemperamentOptions()[it.temperament]
            }

            //婚恋状态
            if (it.emotional_state == 0) {
                love_status_view.visibility = View.GONE
            } else {
                tv_love_status.text = ProfileDataUtil.getMaritalStatusOptions()[it.emotional_state]
            }

            //爱好
            if (TextUtils.isEmpty(it.hobby)) {
                hobby_view.visibility = View.GONE
            } else {
                tv_hobby.text = it.hobby
            }

            //职业
            if (TextUtils.isEmpty(it.job)) {
                occupation_view.visibility = View.GONE
            } else {
                tv_occupation.text = it.job
            }

            //身高
            if (it.height == 0) {
                height_view.visibility = View.GONE
            } else {
                tv_height.text = "${it.height}cm"
            }

            //体重
            if (it.weight == 0) {
                weight_view.visibility = View.GONE
            } else {
                tv_weight.text = "${it.weight}kg"
            }
        }
    }

    override fun callVoice(info: SingleVoiceInfo, user: CallUserInfo) {
        SingleVoiceActivity.start(activityContext, info, user, 0)
    }

    // Created with no looper argument, so it posts to the thread that built the fragment.
    private val handler = Handler()

    override fun showMoreLocalPersons(result: LocalPersonBean) {
        localPersons = result
        loadNextUser()
    }

    // When the queue is empty, more are loaded if the last page reported a next one; otherwise, or
    // when no queue exists yet, the list is refreshed from the start.
    internal fun loadNextUser() {
        if (localPersons?.persons != null && localPersons?.persons?.size!! > 0) {
            val person = localPersons?.persons?.removeAt(0)
            person?.let {
                mPresenter?.getUserInfo(it.user_id)
            }
        } else {
            if (localPersons?.isHas_next == true) {
                mPresenter?.loadMore()
            } else {
                mPresenter?.refresh()
            }
        }
    }

    override fun showLocalPersons(bean: LocalPersonBean) {
        localPersons = bean
        loadNextUser()
    }

    // Reached when the presenter finds no nearby persons at all.
    override fun showEmptyLocalPersons() {
        showNoData(true)
    }

    // newInstance stores the id as a Long. Any id other than -1 switches to single-user mode,
    // which hides like and dislike, adds padding and shows the chat and voice bar.
    override fun initView() {
        val id = arguments?.get(USER_ID)
        if (id != null) {
            userId = id as Long
        }

        if (userId != -1L) {
            iv_like.visibility = View.GONE
            iv_dislike.visibility = View.GONE
            info_view.setPadding(info_view.paddingLeft, DensityUtil.dip2px(activityContext, 24f), info_view.paddingRight, DensityUtil.dip2px(activityContext, 100f))
            layout_chat_or_voice.visibility = View.VISIBLE
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_user_center

    override fun createPresenter(): UserCenterContract.Presenter = UserCenterPresenter()

    // Single-user mode loads that user directly, and browsing mode starts the nearby list.
    override fun initData() {
        super.initData()
        if (userId != -1L) {
            mPresenter?.getUserInfo(userId)
        } else {
            mPresenter?.refresh()
        }
    }

    // -1 means no fixed user, so the fragment browses the nearby queue.
    var userId = -1L

    // Same choice as initData, reused for retries after a failed load.
    fun loadUserInfo() {
        if (userId != -1L) {
            mPresenter?.getUserInfo(userId)
        } else {
            mPresenter?.refresh()
        }
    }

    override fun onClickLoadFailedView() {
        loadUserInfo()
    }

    // The voice entry and its divider line are shown only to VIPs while Agora is open.
    private fun switchBottomUI() {
        layout_chat_or_say_hello.visibility = View.VISIBLE
        if (AgoraUtil.isOpenAgora() && UserData.isVip) {
            layout_voice.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
        } else {
            layout_voice.visibility = View.GONE
            line.visibility = View.GONE
        }
    }

    override fun setListener() {
        iv_dislike.setOnClickListener(this)
        iv_like.setOnClickListener(this)
        layout_voice.setOnClickListener(this)
        layout_chat_or_say_hello.setOnClickListener(this)
    }

    // In single-user mode the title bar is hidden and titleBarHeight reports 0 for it.
    override fun setTitle() {
        if (userId != -1L) {
            title_view.visibility = View.GONE
        }
    }

    override val titleBarHeight: Float
        get() = if (userId != -1L) {
            0f
        } else {
            resources.getDimension(R.dimen.title_bar_height)
        }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateLikeButton()
        }
    }

    // Dislike just skips to the next queued person without telling the presenter.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_dislike -> {
                loadNextUser()
            }
            // Greeting from the like button always uses step 1, whatever the user's hello_step.
            R.id.iv_like -> {
                if (isCallStatus) {
                    showVoiceCallDialog()
                } else {
                    currentUser?.let {
                        mPresenter?.greet(it.user_id, it.sex, 1)
                    }
                }
            }
            R.id.layout_voice -> {
                showVoiceCallDialog()
            }
            R.id.layout_chat_or_say_hello -> {
                val user = currentUser
                user?.also {
                    // A tag of ALREADY_SAY_HELLO, or no tag yet, makes the tap do nothing.
                    if (SAY_HELLO == layout_chat_or_say_hello.tag) {
                        mPresenter?.greet(it.user_id, it.sex, user.hello_step)
                    } else if (PRIVATE_CHAT == layout_chat_or_say_hello.tag) {
                        // A null name opens the conversation with an empty title.
                        RongIMUtils.startConversation(activityContext, Conversation.ConversationType.PRIVATE,
                                it.user_id.toString(), it.name ?: "")
                    }
                }
            }
        }
    }

    // Setting hello_step to 0 makes a later refreshBottomButtonStatus treat this user as already
    // greeted.
    override fun onGreetSuccess(result: SayHelloBean) {
        layout_chat_or_say_hello.isEnabled = false
        tv_chat_or_say_hello.text = getString(R.string.social_action_already_say_hello)
        currentUser?.hello_step = 0
        IMPolicy.sendGreetPolicyMsg(currentUser?.user_id.toString(), result)
        currentUser?.let {
            // After 500 ms the local messages for the greeted user are checked again.
            handler.postDelayed(CheckLocalMessageRunnable(it, this), 500)
        }
        val event = ListEvent(UserCenterFragment::class.java.name)
        // Falls back to the fragment's userId when no profile is loaded.
        event.setUserId(currentUser?.user_id ?: userId)
        RxBus.getInstance().post(event)
        val toast = GreetToast.show(activityContext)
        // Only in browsing mode is the like button disabled and the greet toast dismissed after
        // one second.
        if (userId == -1L) {
            iv_like.isEnabled = false
            handler.postDelayed(ToastDismissRunnable(this, toast), 1000)
        }

    }

    // The voice call needs a balance at least equal to the audio talk price, or a recharge dialog
    // is offered instead.
    private fun showVoiceCallDialog() {
        if (UserData.getInstance().fcoin >= AgoraUtil.getAudioTalkPayFcoin()) {
            DialogFactory.showVoiceCallConfirmDialog(childFragmentManager, CallVoiceDialogListener(this))
        } else {
            DialogFactory.showRechargeDialog(childFragmentManager, RechargeDialogListener(this))
        }
    }

    // The three tag strings are compared by value against the bottom button's tag in onClick.
    companion object {
        const val USER_ID = "user_id"
        const val SAY_HELLO = "say_hello"
        const val ALREADY_SAY_HELLO = "already_say_hello"
        const val PRIVATE_CHAT = "private_chat"
        fun newInstance(userId: Long): UserCenterFragment {
            val fragment = UserCenterFragment()
            val arguments = Bundle()
            arguments.putLong(USER_ID, userId)
            fragment.arguments = arguments
            return fragment
        }
    }

    // Drops pending greet runnables so that none runs after the view is gone.
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }
}
