/*
 * Registers a new user from one screen that holds a horizontal list of ages from 16 to 80, a sex
 * toggle and a terms checkbox. On start the screen shows a loading state while LocationHelper
 * resolves an address, which is stored in UserData and sent to ConfigRepository. Tapping complete
 * turns the centred age into a January 1 birthday, picks a random name from a string array and
 * hands these to the presenter. The presenter answers through onRegisterSuccess, which stores the
 * session and opens MainActivity. Selecting an age works only after ScrollToCenterTask has
 * measured itemWidth.
 */
package com.melrerex.kara.ui.register

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Address
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.analytics.AnalyticsReporter
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.app.SessionManager
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.config.ConfigRepository
import com.melrerex.kara.model.AgeSelectBean
import com.melrerex.kara.model.LoginBean
import com.melrerex.kara.ui.main.MainActivity
import com.melrerex.kara.util.CommonUtils
import com.melrerex.kara.util.DateFormats
import com.melrerex.kara.util.LocationHelper
import com.melrerex.kara.widget.picker.DateTimePicker

import kotlinx.android.synthetic.main.activity_register.*

import org.json.JSONObject

import java.util.Calendar
import java.util.Random

class KisRegisterActivity : BaseMvpActivity<KisRegisterContract.Presenter>(), KisRegisterContract.View, View.OnClickListener {
    private lateinit var ageAdapter: AgePickerAdapter
    /**
     * Shared with ScrollToCenterTask, which reads the first visible child through it.
     */
    internal lateinit var layoutManager: LinearLayoutManager
    /**
     * Width of one age item in pixels. It stays 0 until ScrollToCenterTask measures it, and every
     * division from centre to index uses it.
     */
    internal var itemWidth:  Int = 0
    /**
     * This is the same list given to the adapter, so selection flags changed here show up after
     * notifyDataSetChanged.
     */
    private var ages: ArrayList<AgeSelectBean>? = null
    /**
     * Holds only HideLoadingTask, and onDestroy clears it.
     */
    private val handler = Handler()
    private var timePicker: DateTimePicker? = null
    /**
     * 0 means woman and 1 means man, matching checkSex. The screen starts on man.
     */
    private var sexRegister: Int = 1
    /**
     * Loaded in initData; register picks one entry at random as the user's name.
     */
    private lateinit var randomNames: Array<String>

    override val layoutId: Int
        get() = R.layout.activity_register


    /**
     * Reads the age under the centre of rvAge, turns it into a birthday string and calls the
     * presenter. If itemWidth is still 0, or the centre lies past the last item, the division or
     * the list lookup throws. The catch only prints the error, so no request is made.
     */
    private fun register() {
        try {
            val data: List<AgeSelectBean> = ageAdapter.data
            val currentDistance = rvAge.computeHorizontalScrollOffset() + rvAge.width / 2
            // Example: offset 500, width 500 and itemWidth 100 give a centre of 750, so index 7
            // and age 23.
            val position: Int = currentDistance / itemWidth
            val bean: AgeSelectBean = data[position]
            val age: Int = bean.age

            val calendar: Calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, -age)
            // Subtracting the age in years and then setting month 0 and day 1 keeps only the year.
            // So age 23 in year Y gives January 1 of year Y minus 23.
            calendar.set(calendar.get(Calendar.YEAR), 0, 1)
            val birthday = DateFormats.getDate().format(calendar.time)

            val random = Random()
            val name = randomNames[random.nextInt(randomNames.size)]
            mPresenter?.register(name, sexRegister, birthday)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 0 highlights the woman option and greys out the man option; any other value does the
     * reverse. Only the visuals change here, and the caller updates sexRegister.
     */
    private fun checkSex(sexStatus: Int) {
        if (sexStatus == 0) {  // 女性
            rbMan.setImageResource(R.drawable.login_btn_man_nor)
            tvRegisterMan.setTextColor(Color.parseColor("#999999"))
            tvRegisterMan.setCompoundDrawables(setTextLeftDrawable(R.drawable.general_icon_man_nor), null, null, null)

            rbWoman.setImageResource(R.drawable.login_btn_woman_pre)
            tvRegisterWoman.setTextColor(Color.parseColor("#333333"))
            tvRegisterWoman.setCompoundDrawables(setTextLeftDrawable(R.drawable.general_icon_woman_pre), null, null, null)
        } else {
            rbMan.setImageResource(R.drawable.login_btn_man_pre)
            tvRegisterMan.setTextColor(Color.parseColor("#333333"))
            tvRegisterMan.setCompoundDrawables(setTextLeftDrawable(R.drawable.general_icon_man_pre), null, null, null)

            rbWoman.setImageResource(R.drawable.login_btn_woman_nor)
            tvRegisterWoman.setTextColor(Color.parseColor("#999999"))
            tvRegisterWoman.setCompoundDrawables(setTextLeftDrawable(R.drawable.general_icon_woman_nor), null, null, null)
        }
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the drawable's minimum
     * size is set as its bounds before it is returned.
     */
    private fun setTextLeftDrawable(drawableId: Int): Drawable {
        val drawable = getDrawable(drawableId) as Drawable
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    override fun setListener() {
        tvComplete.setOnClickListener(this)
        llCheckWoMan.setOnClickListener(this)
        llCheckMan.setOnClickListener(this)
        // TermsClickListener reacts only to the first link in this text.
        tvTermsOfUse.setOnClickCallBack(TermsClickListener(this))
        rvAge.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This runs on every stop, including the stop after the snap scroll below. Until
                // ScrollToCenterTask has measured itemWidth there is nothing to select or align.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && itemWidth > 0) {


                    // Every flag is cleared first so that only one age stays selected.
                    for (item in ages!!) {
                        item.setSelect(false)
                    }
                    // 位于rv中央的item的下标
                    val currentDistance = rvAge.computeHorizontalScrollOffset() + rvAge.width / 2
                    val position: Int = currentDistance / itemWidth
                    val bean: AgeSelectBean? = ages?.get(position)
                    bean?.let {
                        it.setSelect(true)
                    }
                    // Redraws the list so the new selection shows.
                    ageAdapter?.notifyDataSetChanged()

                    val layoutWidth = rvAge.width
                    // rv内部第一个子view
                    val view = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())
                    view?.let {
                        // rv中心点在内容中的横向位置
                        val currentDis = rvAge.computeHorizontalScrollOffset() + layoutWidth / 2
                        // 将中心点所在的item对齐到rv中央
                        // 中心点在所在item内的偏移
                        val needMoveDis = currentDis % view.width
                        // This assumes every item has the first visible child's width. Example
                        // with 100-pixel items: a centre at 730 gives 30, so the list scrolls
                        // right by 20; a centre at 780 gives 80, so it scrolls left by 30. Both
                        // end at 750, the middle of item 7. When the offset is exactly half a
                        // width neither branch runs, which ends the chain of idle callbacks that
                        // the snap itself triggers.
                        if (needMoveDis < view.width / 2) {
                            rvAge.smoothScrollBy(view.width / 2 - needMoveDis, 0)
                        } else if (needMoveDis > view.width / 2) {
                            rvAge.smoothScrollBy(-(needMoveDis - view.width/2), 0)
                        }
                    }
                }
            }
        })
    }

    override fun initView() {
        super.initView()
        // The terms box starts checked, so complete works without an extra tap.
        checkBoxIsSelect.isChecked = true
        ImmersionBar.with(this)
                .statusBarView(viewBarRegister)
                .statusBarDarkFont(true)
                .init()

        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvAge.layoutManager = layoutManager
        ageAdapter = AgePickerAdapter(R.layout.item_age_picker)
        rvAge.adapter = ageAdapter
        val beans: ArrayList<AgeSelectBean> = ArrayList()
        // 65 unselected entries, so index i holds age 16 plus i.
        for (i in 16..80) {
            beans.add(AgeSelectBean(false, i))
        }
        ageAdapter?.setNewData(beans)
        ages = beans
        // The one-second delay lets the list lay out so ScrollToCenterTask can read a real item
        // width. The task is posted on rvAge rather than on handler, so onDestroy does not remove
        // it.
        rvAge.postDelayed(ScrollToCenterTask(this), 1000)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvComplete -> {
                // Registration goes ahead only while the terms box is checked; otherwise a toast
                // with the deal3 string is shown.
                if (checkBoxIsSelect.isChecked) {
                    register()
                } else {
                    Toast.makeText(MyApplication.application, resources.getString(R.string.deal3), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.llCheckWoMan -> {
                // The stored value and the visuals are updated together, so register sends what
                // the user sees.
                sexRegister = 0
                checkSex(0)
            }
            R.id.llCheckMan -> {
                sexRegister = 1
                checkSex(1)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending HideLoadingTask so it cannot act on a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        timePicker?.dismiss()
    }

    override fun createPresenter(): KisRegisterContract.Presenter {
        return RegisterPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        randomNames = resources.getStringArray(R.array.arrayRandomNames)


        // Whichever comes first hides the loading state: AddressListener on a resolved address, or
        // HideLoadingTask after three seconds. A failed lookup therefore does not leave the
        // loading state on screen.
        showLoading(true)
        LocationHelper.newInstance().start(MyApplication.application, 1000, AddressListener(this))
        handler.postDelayed(HideLoadingTask(this), 3000)
    }

    /**
     * Called by AddressListener with the resolved address.
     */
    internal fun onParseLocationSuccess(address: Address) {
        // 国家码转为三位，缺失或为数字时默认IND
        var countryCode = address.countryCode
        // Codes other than US and IN that are neither empty nor numeric pass through unchanged;
        // for example, GB stays two letters.
        if (countryCode == "US") {
            countryCode = "USA"
        } else if (countryCode == "IN") {
            countryCode = "IND"
        } else if (TextUtils.isEmpty(countryCode) || CommonUtils.isNumeric(countryCode)) {
            countryCode = "IND"
        }

        // UserData keeps latitude and longitude as strings, while the JSON below sends them as
        // numbers.
        UserData
                .getInstance()
                .countryCode = countryCode
        UserData
                .getInstance()
                .countryName = address.countryName
        UserData
                .getInstance()
                .latitude = address.latitude.toString()
        UserData
                .getInstance()
                .longitude = address.longitude.toString()
        UserData
                .getInstance()
                .province = address.adminArea
        UserData
                .getInstance()
                .city = address.locality
        UserData
                .getInstance()
                .district = address.subLocality

        val paramJson = JSONObject()
        paramJson.put("latitude", address.latitude)
        paramJson.put("longitude", address.longitude)
        paramJson.put("countryCode", countryCode)
        paramJson.put("countryName", address.countryName)
        paramJson.put("province", address.adminArea)
        paramJson.put("city", address.locality)
        paramJson.put("district", address.subLocality)
        // The request carries the converted countryCode, not the raw code from the address.
        ConfigRepository.getInstance().getCheckStrategy(paramJson.toString())
    }

    override fun onRegisterSuccess(data: LoginBean) {
        // The session is stored before MainActivity opens. After finish, config is reloaded and a
        // one-key registration is reported to analytics.
        SessionManager.login(data)

        MainActivity.start(this)
        finish()

        ConfigRepository.getInstance().loadConfig(false)

        AnalyticsReporter.linkUser()
        AnalyticsReporter.trackRegistration(AnalyticsReporter.ParamKey.REGIST_METHOD_ONE_KEY.value)
    }

    /**
     * Not calling super keeps the back key from closing this screen.
     */
    override fun onBackPressed() {
        // 阻止
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, KisRegisterActivity::class.java))
        }
    }
}
