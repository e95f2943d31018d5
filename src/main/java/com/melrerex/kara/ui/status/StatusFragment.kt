/*
 * Runs the status feed: initView wires the adapter and one listener object per gesture, each
 * holding this fragment. The presenter answers with showStatus for a first page, showMoreStatus
 * for further pages, or showError. Greet and like results, and their events, update single rows in
 * place.
 */
package com.melrerex.kara.ui.status

import android.support.v7.widget.LinearLayoutManager
import com.melrerex.kara.R
import com.melrerex.kara.base.BaseFragment
import com.melrerex.kara.message.im.policy.IMPolicy
import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.model.StatusBean
import kotlinx.android.synthetic.main.fragment_status.*

/**
 * The status feed: pull to refresh, load more, greet a poster, like a post, open a post, publish.
 */
class StatusFragment : BaseFragment<StatusContract.StatusPresenter>(), StatusContract.StatusView {

    lateinit var adapter: StatusAdapter

    /** The last page loaded; its has_next decides whether more can load. */
    var statusBean: StatusBean? = null

    override val layoutId: Int
        get() = R.layout.fragment_status

    override fun createPresenter(): StatusContract.StatusPresenter = StatusPresenter()

    override fun initView() {
        adapter = StatusAdapter(R.layout.item_status)
        rvDynamic.layoutManager = LinearLayoutManager(mContext)
        rvDynamic.adapter = adapter
        adapter.setOnLoadMoreListener(LoadMoreRequestListener(this))
        adapter.setOnItemClickListener(StatusItemClickListener(this))
        adapter.setOnItemChildClickListener(StatusChildClickListener(this))
        statusRefreshLayout.setOnRefreshListener(RefreshListener(this))
        tvPublish.setOnClickListener(PublishClickListener(this))
    }

    fun refreshData() {
        presenter?.refresh()
    }

    override fun showStatus(statusBean: StatusBean) {
        this.statusBean = statusBean
        showNoData(false)
        statusRefreshLayout.finishRefresh()
        adapter.refresh(statusBean.dynamic)
    }

    override fun showMoreStatus(statusBean: StatusBean) {
        this.statusBean = statusBean
        adapter.addData(statusBean.dynamic)
        adapter.loadMoreComplete()
    }

    // On failure the list is emptied and the no-data view is shown, even if earlier pages were
    // already loaded.
    override fun showError() {
        statusRefreshLayout.finishRefresh()
        adapter.refresh(emptyList())
        showNoData(true)
    }

    override fun showSayHello(position: Int, sayHelloBean: SayHelloBean) {
        markGreeted(position)
        IMPolicy.sendGreetPolicyMsg(adapter.data[position].user?.user_id.toString(), sayHelloBean)
    }

    private fun markGreeted(position: Int) {
        // Sets hello_step to 0 and redraws the row; a row without a user keeps its data but is
        // still redrawn.
        adapter.data[position].user?.hello_step = 0
        adapter.notifyItemChanged(position)
    }

    override fun showZanResult(position: Int) {
        val bean = adapter.data[position]
        bean.isIs_zan = true
        // Adds one per call, so 4 likes become 5. onReceiveZanEvent checks isIs_zan first, so an
        // event for a post that is already liked adds nothing.
        bean.zan_no = bean.zan_no + 1
        adapter.notifyItemChanged(position)
    }

    override fun onReceiveSayHelloEvent(userId: Long) {
        // Every row by that poster is marked, because one user can have several posts in the feed.
        adapter.data.forEachIndexed { i, bean ->
            if (bean.user?.user_id == userId) markGreeted(i)
        }
    }

    override fun onReceiveZanEvent(dynamicId: Long) {
        // Only the first post with that id is updated; -1 means the post is not in the loaded
        // pages, and the event is ignored.
        val i = adapter.data.indexOfFirst { it.dynamic_id == dynamicId }
        if (i >= 0 && !adapter.data[i].isIs_zan) showZanResult(i)
    }
}
