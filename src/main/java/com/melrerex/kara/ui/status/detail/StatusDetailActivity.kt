/*
 * Shows one post fetched by id and lets the user like it, greet its author or open the author's
 * profile. start puts the id in the intent, initData reads it and asks the presenter to load it,
 * and showStatusDetail keeps the result in mData and fills the views. Clicks other than back act
 * on mData, so they do nothing until the detail has arrived. After a like or greeting succeeds,
 * the screen updates itself without reloading and posts a ZanEvent or ListEvent on RxBus so the
 * feed list can follow.
 */
package com.melrerex.kara.ui.status.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.config.ProfileDataUtil
import com.melrerex.kara.event.ListEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.event.ZanEvent
import com.melrerex.kara.message.im.policy.IMPolicy
import com.melrerex.kara.model.MyStatusBean
import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.model.StatusDetailBean
import com.melrerex.kara.ui.status.StatusFragment
import com.melrerex.kara.ui.user.detail.UserDetailActivity
import com.melrerex.kara.util.DensityUtil
import com.melrerex.kara.util.ToastUtils
import com.melrerex.kara.widget.imageloader.ImageLoader

import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_status_detail.*

class StatusDetailActivity : BaseMvpActivity<StatusDetailContract.Presenter>(), StatusDetailContract.View, View.OnClickListener {

    companion object {

        /**
         * Extra key shared by start and initData, so the id written by one is found by the other.
         */
        private var dynamicIdKey = "dynamic_id"

        fun start(context: Context, dynamicId: Long) {

            val intent = Intent(context, StatusDetailActivity::class.java)
            intent.putExtra(dynamicIdKey, dynamicId)
            context.startActivity(intent)
        }
    }

    private var mData: StatusDetailBean? = null

    override fun setListener() {

        iv_back.setOnClickListener(this)

        tv_say_hello.setOnClickListener(this)

        iv_bottom_zan.setOnClickListener(this)

        civ_header.setOnClickListener(this)
    }

    override fun setTitle() {

        tv_title.setText(getString(R.string.status_detail_title))
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // -1 is the fallback when the intent carries no id, as when the activity is opened without
        // start.
        val dynamicId = intent.getLongExtra(dynamicIdKey, -1)
        mPresenter?.loadStatusDetail(dynamicId)
    }

    override fun showZanSuccess() {
        mData?.dynamic?.apply {
            // The button is disabled so the like cannot repeat, and the count shown is one more
            // than the loaded zan_no.
            iv_bottom_zan.isEnabled = false
            tv_zan_no.text = (zan_no + 1).toString()
            val data = zan_list ?: arrayListOf()
            val myZan = MyStatusBean.DynamicBean.ZanListBean()
            myZan.head_url = UserData.getInstance().headUrl
            // Index 0 puts the current user's avatar first, before setZanListView trims the row to
            // six.
            data.add(0, myZan)
            setZanListView(data)
            // The feed's ZanEventSubscriber picks this up and passes dynamic_id to the list view.
            val event = ZanEvent(StatusDetailActivity::class.java.name)
            event.setDynamicId(dynamic_id)
            RxBus.getDefault().post(event)
        }
    }

    override fun onClick(v: View?) {

        // Back is handled before the mData check so it works even while the detail is still
        // loading.
        when (v?.id) {
            R.id.iv_back -> finish()
        }
        mData?.dynamic?.apply {
            when (v?.id) {

                R.id.civ_header -> {
                    user?.user_id?.apply { UserDetailActivity.start(this@StatusDetailActivity, this) }
                }
                R.id.tv_say_hello -> {
                    // The reply comes back through showSayHello.
                    user?.apply { mPresenter?.sayHello(user_id, sex, 1) }
                }
                R.id.iv_bottom_zan -> {
                    mPresenter?.zanStatus(dynamic_id)
                }
            }
        }
    }

    override fun createPresenter(): StatusDetailContract.Presenter {
        return StatusDetailPresenter()
    }

    override fun showStatusDetail(data: StatusDetailBean) {

        mData = data

        data.dynamic?.apply {
            // Type 0 loads the single img url and type 1 the first entry of img_file_list, while
            // other types leave iv_image as it was.
            when (dynamic_type) {
                0 -> {
                    setImage(img, iv_image, 0)
                }
                1 -> {
                    setImage(img_file_list[0]?.img_url, iv_image, 0)
                }
            }
            tv_content.text = content
            tv_zan_no.text = zan_no.toString()
            tv_time.text = create_time
            // A post the user has already liked opens with the like button disabled.
            iv_bottom_zan.isEnabled = !isIs_zan
            user?.apply {
                setImage(head_url, civ_header, R.drawable.login_avatar_default)
                tv_user_name.text = name
                tv_age.text = age.toString()
                ToastUtils.setAgeStyle(this@StatusDetailActivity, tv_age, sex)
                // Formatted in kilometres with two decimals, so a distance of 1234.0 shows as
                // 1.23km.
                val distanceStr = String.format("%.2f", distance / 1000)
                tv_distance.text = "${distanceStr}km"
                // A temperament of 0 hides the label, though its text is still set from the
                // options list at that index.
                tv_temperament.visibility = if (temperament == 0) View.GONE else View.VISIBLE
                tv_temperament.text = ProfileDataUtil.getTemperamentOptions()[temperament]
                // hello_step 0 counts as already greeted, so the button shows the done text and is
                // disabled and selected, while any other value enables it.
                if (hello_step == 0) {
                    tv_say_hello.text = getString(R.string.social_action_already_say_hello)
                    tv_say_hello.isEnabled = false
                } else {
                    tv_say_hello.text = getString(R.string.social_action_say_hello)
                    tv_say_hello.isEnabled = true
                }
                tv_say_hello.isSelected = hello_step == 0
            }
        }

        val zanList = data.dynamic?.zan_list
        // With no likes the avatar row is left as it is.
        if (!zanList.isNullOrEmpty()) {
            setZanListView(zanList)
        }
    }

    private fun setImage(url: String?, view: ImageView, @DrawableRes errorResId: Int) {
        // Loads url into view for this activity and shows errorResId if loading fails.
        ImageLoader.getInstance().load(url)
                .with(this)
                .error(errorResId)
                .into(view)
    }

    override fun showSayHello(data: SayHelloBean) {
        // Matches the hello_step == 0 state set in showStatusDetail.
        tv_say_hello.text = getString(R.string.social_action_already_say_hello)
        tv_say_hello.isEnabled = false
        tv_say_hello.isSelected = true
        mData?.dynamic?.user?.apply {
            // Sends the greeting to the author as an IM message, then posts a ListEvent that the
            // feed's SayHelloEventSubscriber passes on with this user id.
            IMPolicy.sendGreetPolicyMsg(user_id.toString(), data)
            val event = ListEvent(StatusFragment::class.java.name)
            event.setUserId(user_id)
            RxBus.getDefault().post(event)
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_status_detail

    private fun setZanListView(zanList: List<MyStatusBean.DynamicBean.ZanListBean>) {

        // Old avatars are cleared first, so calling this again after a like does not duplicate
        // them.
        ll_zan_list.removeAllViews()

        // At most six avatars show, so a list of 9 keeps entries 0 to 5.
        val dataSource = if (zanList.size > 6) {
            zanList.subList(0, 6)
        } else {
            zanList
        }

        dataSource.forEach {
            val imageView = CircleImageView(this)
            // Each avatar is 25dp square with a 5dp left margin, converted to pixels for this
            // screen's density.
            val layoutParams = LinearLayout.LayoutParams(DensityUtil.dip2px(this, 25F), DensityUtil.dip2px(this, 25F))
            layoutParams.leftMargin = DensityUtil.dip2px(this, 5F)
            imageView.layoutParams = layoutParams
            setImage(it.head_url, imageView, R.drawable.login_avatar_default)
            ll_zan_list.addView(imageView)
        }
    }
}
