/*
 * Hosts the app's five bottom-navigation tabs and starts per-session services. initView builds the
 * fragment list in nav order, reuses restored fragments by their "tab$i" tags and shows the
 * current position. Nav selection and onNewIntent both end in switchFragment and
 * updateFloatingView, which share the position field. initData starts the location lookup, whose
 * address is normalized, stored in UserData and sent to ConfigRepository; it also asks the
 * presenter for the bound phone and connects messaging when logged in. Back needs two presses
 * within two seconds and then sends the user to the home screen instead of finishing.
 */
package com.melrerex.kara.ui.main

import android.content.Context
import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.os.Handler
import android.support.design.internal.BottomNavigationMenuView
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.boblive.host.utils.HostCommUtils
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.config.ConfigRepository
import com.melrerex.kara.live.LiveManager
import com.melrerex.kara.message.im.RongIMUtils
import com.melrerex.kara.message.voice.AgoraUtil
import com.melrerex.kara.model.MyMobileBean
import com.melrerex.kara.ui.lookme.LookMePersonFragment
import com.melrerex.kara.ui.loveme.LoveMePersonFragment
import com.melrerex.kara.ui.message.MessageFragment
import com.melrerex.kara.ui.mine.KisMineFragment
import com.melrerex.kara.ui.nearby.NearbyFragment
import com.melrerex.kara.util.CommonUtils
import com.melrerex.kara.util.DensityUtil
import com.melrerex.kara.util.LocationHelper
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_main.*
import org.json.JSONObject

class MainActivity : BaseMvpActivity<MainContract.Presenter>(), MainContract.View {
    /**
     * Presenter callback that stores the phone returned by loadBoundPhone in UserData.
     */
    override fun showBoundPhone(phone: String) {
        UserData.getInstance().phone = phone
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * 指定fragment位置打开
         */
        const val FRAG_POSITION = "frag_position"

        @JvmStatic
        fun startWithPosition(context: Context, position: Int) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(FRAG_POSITION, position)
            context.startActivity(intent)
        }

    }

    /**
     * Index into fragments of the visible tab, 0..4 in nav order, set by the selection listener.
     */
    var position: Int = 0
    private lateinit var fragments: ArrayList<Fragment>

    override val layoutId: Int
        get() = R.layout.activity_main


    /**
     * Finds the first BottomNavigationMenuView child of navView and sets the width and height of
     * each item's icon view; if there is none, nothing changes.
     */
    private fun setNavIconSize(width: Int, height: Int) {
        var navMenuView: ViewGroup? = null
        for (index in 0 until navView.childCount) {
            val view = navView.getChildAt(index)
            if (view is BottomNavigationMenuView) {
                navMenuView = view
                break
            }
        }
        if (navMenuView != null) {
            for (index in 0 until navMenuView.childCount) {
                val viewGroup = navMenuView.getChildAt(index)
                val icon = viewGroup.findViewById<ImageView>(R.id.icon)
                icon.layoutParams.width = width
                icon.layoutParams.height = height
            }
        }

    }

    /**
     * Position 3 is the message tab: the floating view is detached there and attached on every
     * other tab, also on each onStart.
     */
    private fun updateFloatingView(position: Int) {
        if (position == 3) {
            com.melrerex.kara.widget.floatingview.FloatingView.get().detach(this)
        } else {
            com.melrerex.kara.widget.floatingview.FloatingView.get().attach(this)
        }
    }

    /**
     * Hides every added fragment, then adds the target with tag "tab$position" the first time or
     * shows it afterwards, so each tab is added once and keeps its state while hidden; initView
     * looks up this tag after recreation.
     */
    private fun switchFragment(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = fragments[position]


        fragments.forEach {
            if (it.isAdded) {
                transaction.hide(it)
            }
        }
        if (!fragment.isAdded) {
            transaction.add(R.id.flMain, fragment, "tab$position")
        } else {
            transaction.show(fragment)
        }
        transaction.commit()

    }

    override fun setListeners() {
        super.setListeners()
        // Maps each nav item to its index in fragments; an unlisted id keeps the previous
        // position. Returning true lets the item be shown as selected.
        navView.setOnNavigationItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.navMatcher -> position = 0
                R.id.navLookMePerson -> position =  1
                R.id.navLoveMePerson -> position = 2
                R.id.navMessage ->{
                    AnalyticsHelper.onMessageTabClick()
                    position = 3
                }
                R.id.navMe -> position =  4
            }
            switchFragment(position)
            updateFloatingView(position)
            return@setOnNavigationItemSelectedListener true
        }

        // Tapping the already selected tab refreshes only Nearby and Mine; the casts rely on the
        // list order built in initView.
        navView.setOnNavigationItemReselectedListener {
            when (it.itemId) {
                R.id.navMatcher -> if (position == 0) (fragments[position] as NearbyFragment).refresh()
                R.id.navMe -> if (position == fragments.lastIndex) (fragments[position] as KisMineFragment).refresh()
            }
        }
    }

    override fun showUserInfo(data: MyMobileBean) {

    }

    /**
     * The red point is 16dp square with a 10dp top margin. Its right margin is -10dp when the
     * love-me item is visible and 30dp when it is hidden.
     */
    fun updateRedPoint() {
        val lp = LinearLayout.LayoutParams(DensityUtil.dip2px(this, 16f), DensityUtil.dip2px(this, 16f))
        lp.topMargin = DensityUtil.dip2px(this, 10f)
        if (UserData.isLoveMeVisible()) {
            navView.menu.findItem(R.id.navLoveMePerson).setVisible(true)
            lp.rightMargin = DensityUtil.dip2px(this, -10f)
            redPointView.setLayoutParams(lp)
        } else {
            navView.menu.findItem(R.id.navLoveMePerson).setVisible(false)
            lp.rightMargin = DensityUtil.dip2px(this, 30f)
            redPointView.setLayoutParams(lp)
        }
    }


    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarView(view_main_bar).statusBarDarkFont(true).init()
        // A null tint list keeps the icons in their own colors instead of tinting them by
        // selection state.
        navView.itemIconTintList = null
        setNavIconSize(DensityUtil.dip2px(this, 22f), DensityUtil.dip2px(this, 22f))

        // This order must match the position values used in setListeners and onNewIntent.
        fragments = arrayListOf<Fragment>().apply {
            add(NearbyFragment())
            add(LookMePersonFragment())
            add(LoveMePersonFragment())
            add(MessageFragment())
            add(KisMineFragment())

        }
        // After a recreation the system has restored the added tabs: those are used, not added twice.
        fragments.indices.forEach { i -> supportFragmentManager.findFragmentByTag("tab$i")?.let { fragments[i] = it } }

        // position is still 0 at this point, so Nearby is shown first.
        switchFragment(position)

        if (HostCommUtils.getInstance().getmUserMode() == null) {
            LiveManager.getInstance().initLishiUser(this)
        }


    }

    private var exitPending: Boolean = false

    override fun onBackPressed() {
        // The first press arms exitPending and shows a toast. A second press within 2000 ms sends
        // the user to the home screen and leaves this activity in place rather than finishing it.
        if (!this.exitPending) {
            this.exitPending = true
            shortToast(getString(R.string.tips_click_to_exit))
            // Clears the flag after 2000 ms, so a later single press again only shows the toast.
            Handler().postDelayed({ this.exitPending = false }, 2000)


        } else {


            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnects the RongIMUtils session that initData opened.
        RongIMUtils.disconnect()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // -1 marks a missing extra, and a null intent yields null; both are skipped below.
        val pos = intent?.getIntExtra(FRAG_POSITION, -1)
        if (pos != null && pos in 0..4) {
            // Setting selectedItemId runs the item-selected listener, which updates position and
            // switches both the fragment and the floating view.
            navView.selectedItemId = when (pos) {
                0 -> R.id.navMatcher
                1 -> R.id.navLookMePerson
                2 -> R.id.navLoveMePerson
                3 -> R.id.navMessage
                4 -> R.id.navMe
                else -> R.id.navMatcher
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a change to UserData.isLoveMeVisible made elsewhere shows up on
        // return.
        updateRedPoint()
    }

    override fun createPresenter(): MainContract.Presenter {
        return MainPresenter()
    }

    /**
     * Shows the count as text, for example 3 as "3"; zero or a negative count hides the point.
     */
    override fun showBadge(unReadMessageCount: Int) {
        redPointView.text = unReadMessageCount.toString()
        redPointView.visibility = if (unReadMessageCount > 0) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        updateFloatingView(position)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Resolution is asynchronous: handleAddress runs only from onAddressResolved.
        LocationHelper.newInstance().start(MyApplication.application, 1000, object : LocationHelper.OnAddressListener {
            override fun onAddressResolved(address: Address) {
                Logger.i("获取地理位置成功" + address)
                handleAddress(address)
            }
        })
        mPresenter?.loadBoundPhone()

        // The messaging and voice logins start only for a logged-in user; onDestroy disconnects
        // the RongIMUtils side.
        if (UserData.isLoggedIn) {
            RongIMUtils.connect()
            AgoraUtil.login()
        }


    }


    /**
     * 处理定位成功
     */
    private fun handleAddress(address: Address) {
        Logger.e("解析定位成功：$address")
        var code = address.countryCode
        // Normalizes the country code: "US" becomes "USA" and "IN" becomes "IND". An empty or
        // numeric code falls back to "IND", and any other code, such as "GB", is kept.
        when (code) {
            "US" -> code = "USA"
            "IN" -> code = "IND"
            else -> if (TextUtils.isEmpty(code) || CommonUtils.isNumeric(code)) {
                code = "IND"
            }
        }
        // The values are stored in UserData, then sent with the normalized code as a JSON string
        // to ConfigRepository.getCheckStrategy.
        UserData.getInstance().countryCode = code
        UserData.getInstance().countryName = address.countryName
        UserData.getInstance().latitude = address.latitude.toString()
        UserData.getInstance().longitude = address.longitude.toString()
        UserData.getInstance().province = address.adminArea
        UserData.getInstance().city = address.locality
        UserData.getInstance().district = address.subLocality
        // Latitude and longitude go into the JSON as numbers, while UserData holds them as
        // strings.
        val params = JSONObject()
        params.put("latitude", address.latitude)
        params.put("longitude", address.longitude)
        params.put("countryCode", code)
        params.put("countryName", address.countryName)
        params.put("province", address.adminArea)
        params.put("city", address.locality)
        params.put("district", address.subLocality)
        ConfigRepository.instance.getCheckStrategy(params.toString())
    }
}
