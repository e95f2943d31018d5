/*
 * Shows the love-me person list in a RecyclerView with pull-to-refresh and load-more, and hands
 * both to LoveMePersonPresenter, which calls back into the View methods here. Refresh results
 * replace the adapter data and are kept in mData, while load-more results are only appended to the
 * adapter. Tapping an avatar opens the user detail screen, unless the VIP entrance is shown and
 * the user is not VIP, in which case a dialog offers VipActivity.
 */
package com.melrerex.kara.ui.loveme

import android.support.v7.widget.LinearLayoutManager
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseFragment
import com.melrerex.kara.config.FeatureSwitch
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.ui.user.detail.UserDetailActivity
import com.melrerex.kara.ui.vip.VipActivity
import com.melrerex.kara.widget.CustomDialog
import kotlinx.android.synthetic.main.fragment_love_me_person.*

class LoveMePersonFragment : BaseFragment<LoveMePersonContract.Presenter>(), LoveMePersonContract.View {

    // Holds only the latest refresh result, so onHiddenChanged judges by the size of the first
    // page alone.
    private var mData: List<LocalPersonBean.PersonsBean>? = null

    private var mAdapter: LoveMeRecycleViewAdapter? = null

    private fun initRecycle() {
        rvLoveMe.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // With no item animator, data swaps redraw rows without change animations.
        rvLoveMe.itemAnimator = null
        mAdapter = LoveMeRecycleViewAdapter(mContext, R.layout.item_love_me)
        rvLoveMe.adapter = mAdapter
        // When the VIP entrance is hidden, every tap opens details; otherwise only VIP users get
        // details, and everyone else gets the open-VIP dialog.
        mAdapter?.setOnItemClickListener { bean, _ -> if (FeatureSwitch.isHideVipEntrance()) {// 隐藏VIP入口时直接查看详情
            UserDetailActivity.start(mContext, bean.user_id)
        } else {
            if (!UserData.isVip) {
                CustomDialog().setTitle(getString(R.string.open_vip)).setContent(getString(R.string.lookOtherPersonMessage))
                        .setContentColor(R.color.gray_666666).setPositiveButton(getString(R.string.open_vip), CustomDialog.OnClickListener { _, _ -> VipActivity.start(mContext) })
                        .setNegativeButton(getString(R.string.continue_single), null).setHasTopImage().show(this.fragmentManager,
                                "vipDialog")
            } else {
                UserDetailActivity.start(mContext, bean.user_id)
            }
        }
        }
    }

    private fun initRefresh() {
        loveMeRefreshLayout.setOnRefreshListener { presenter?.getRefreshData() }
        loveMeRefreshLayout.setOnLoadMoreListener { presenter?.getLoadMoreData() }
    }

    fun refresh() {
        presenter?.getRefreshData()
    }

    // Reloading the first page binds every row again, and the adapter reads UserData.isVip at bind
    // time to choose the blur and the lock.
    override fun payVipSuccess() {
        refresh()
    }

    override fun initData() {
        presenter?.getRefreshData()
    }

    override fun initView() {
        tv_title.setText(R.string.love_me_person)
        initRecycle()
        initRefresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads on becoming visible when the last refresh gave fewer than 3 rows. A null mData
        // gives size 0, and 0 < 3, so it loads; 2 rows also reload, while 3 rows do not.
        if (!hidden && (mData == null || mData?.isEmpty() == true || mData?.size ?: 0 < 3)) {
            initData()
        }
    }

    override fun onClickLoadFailedView() {
        refresh()
    }

    override fun getRefreshDataSuccess(data: List<LocalPersonBean.PersonsBean>) {
        // Either indicator may be running, so both are closed.
        if (loveMeRefreshLayout.isRefreshing) {
            loveMeRefreshLayout.finishRefresh()
        }
        if (loveMeRefreshLayout.isLoading) {
            loveMeRefreshLayout.finishLoadMore()
        }
        mData = data
        mAdapter?.setData(data as ArrayList<LocalPersonBean.PersonsBean>)
    }

    override fun createPresenter(): LoveMePersonContract.Presenter {
        return LoveMePersonPresenter()
    }

    override fun getLoadMoreDataSuccess(data: List<LocalPersonBean.PersonsBean>) {
        if (loveMeRefreshLayout.isLoading) {
            loveMeRefreshLayout.finishLoadMore()
        }
        // Appended pages are not added to mData.
        mAdapter?.setLoadMoreData(data as ArrayList<LocalPersonBean.PersonsBean>)
    }

    override fun showEmptyView() {
        showNoData(true)
    }

    override val layoutId: Int
        get() = R.layout.fragment_love_me_person

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
