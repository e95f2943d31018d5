/*
 * Shows the list of people who looked at the user, with pull-to-refresh and load-more. initView
 * builds the adapter and registers RefreshListener and LoadMoreListener; initData asks the
 * presenter for page 1. The presenter reports back through getRefreshDataSuccess or
 * getLoadMoreDataSuccess. These stop the layout's animations and hand the rows to the adapter.
 * Tapping a person opens the detail page, or for a non-VIP user offers the VIP purchase, unless
 * the VIP entrance is hidden.
 */
package com.melrerex.kara.ui.lookme

import android.support.v7.widget.LinearLayoutManager
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseFragment
import com.melrerex.kara.config.FeatureSwitch
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.ui.user.detail.UserDetailActivity
import com.melrerex.kara.ui.vip.VipActivity
import com.melrerex.kara.widget.CustomDialog
import com.melrerex.kara.widget.recycleView.OnItemClickListener
import kotlinx.android.synthetic.main.fragment_look_me_person.*

class LookMePersonFragment : BaseFragment<LookMePersonContract.Presenter>(), LookMePersonContract.View {
    var mAdapter: LookMePersonAdapter? = null
    // This holds only the last first-page result; load-more pages never change it. The visibility
    // check in onHiddenChanged therefore counts page 1 alone.
    private var persons: List<LocalPersonBean.PersonsBean>? = null
    override fun createPresenter(): LookMePersonContract.Presenter {
        return LookMePersonPresenter()
    }

    override fun initData() {
        mPresenter?.getRefreshData()
    }

    override val layoutId: Int
        get() = R.layout.fragment_look_me_person

    override fun initView() {
        tv_title.setText(R.string.look_me_person)
        initRecycle()
        initRefresh()
    }

    private fun initRecycle() {
        mAdapter = LookMePersonAdapter(mContext, R.layout.item_look_me_person)
        rvLookMeRefresh.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        rvLookMeRefresh.itemAnimator = null
        rvLookMeRefresh.adapter = mAdapter
        // Only the bean is used; the position argument is ignored.
        mAdapter?.setOnItemClickListener(OnItemClickListener<LocalPersonBean.PersonsBean> { bean, _ ->
            if (FeatureSwitch.isHideVipEntrance) {
                UserDetailActivity.start(mContext, bean.user_id)
            } else {
                // Only VIP users may open the detail page; others are offered the VIP purchase
                if (!UserData.isVip) {
                    CustomDialog()
                        .setTitle(getString(R.string.open_vip))
                        .setContent(getString(R.string.lookOtherPersonMessage))
                        .setContentColor(R.color.gray_666666)
                        .setPositiveButton(getString(R.string.open_vip), CustomDialog.OnClickListener { _, _ ->
                            VipActivity.LAUNCHER.start(mContext)
                        })
                        .setNegativeButton(getString(R.string.continue_single), null)
                        .setHasTopImage()
                        .show(fragmentManager, "vipDialog")
                } else {
                    UserDetailActivity.start(mContext, bean.user_id)
                }
            }
        })
    }

    private fun initRefresh() {
        lookMeRefreshLayout.setOnRefreshListener(RefreshListener(this))
        lookMeRefreshLayout.setOnLoadMoreListener(LoadMoreListener(this))
    }

    public override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment becomes visible, page 1 is fetched again if it came back null, empty
        // or with fewer than 3 people. For example, a first page of 2 people triggers a reload
        // each time the fragment is shown.
        if (!hidden && (persons == null || persons!!.isEmpty() || persons!!.size < 3)) {
            initData()
        }
    }

    fun refresh() {
        mPresenter?.getRefreshData()
    }

    // The failed-load view retries by fetching page 1 from the start.
    override fun onClickLoadFailedView() {
        refresh()
    }

    override fun showEmptyView() {
        showEmpty(true)
    }

    override fun getLoadMoreDataSuccess(loadMoreData: List<LocalPersonBean.PersonsBean>) {
        // The guard stops the load-more animation only when one is running.
        if (lookMeRefreshLayout.isLoading) {
            lookMeRefreshLayout.finishLoadMore()
        }
        // This cast needs the presenter to deliver an ArrayList; any other List type throws
        // ClassCastException here.
        mAdapter?.setLoadMoreData(loadMoreData as ArrayList<LocalPersonBean.PersonsBean>)
    }

    override fun getRefreshDataSuccess(refreshData: List<LocalPersonBean.PersonsBean>) {
        persons = refreshData
        // A page-1 result also ends any load-more still in progress, so neither indicator is left
        // spinning after the list is replaced.
        if (lookMeRefreshLayout.isRefreshing) {
            lookMeRefreshLayout.finishRefresh()
        }
        if (lookMeRefreshLayout.isLoading) {
            lookMeRefreshLayout.finishLoadMore()
        }
        mAdapter?.setData(refreshData as ArrayList<LocalPersonBean.PersonsBean>)
    }

    // Reloading page 1 rebinds every row, so the adapter sees the new VIP status and drops the
    // blur and the clock icon.
    override fun payVipSuccess() {
        refresh()
    }

}
