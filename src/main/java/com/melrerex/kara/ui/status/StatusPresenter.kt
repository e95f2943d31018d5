/*
 * Drives the feed screen by requesting pages, greetings and likes through DataManager and giving
 * each reply to a subscriber class that calls back into the view. It also listens on RxBus for
 * events from other screens. StatusListSubscriber reads pageNo and clears isFirst. start registers
 * the listeners before the first page loads.
 */
package com.melrerex.kara.ui.status

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.ActivityFinishEvent
import com.melrerex.kara.event.EventObserver
import com.melrerex.kara.event.ListEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.event.ZanEvent
import com.melrerex.kara.net.DataManager
import com.melrerex.kara.ui.status.publish.PublishActivity

class StatusPresenter : BasePresenter<StatusContract.StatusView>(), StatusContract.StatusPresenter {

    /**
     * Page of the latest request, starting at FIRST_PAGE.
     */
    internal var pageNo = FIRST_PAGE
    internal var isFirst = true

    companion object {
        const val PAGE_SIZE = 10  //每页展示10条
        const val FIRST_PAGE = 1  //首页从1开始
    }

    override fun loadMore() {
        // Incremented before the request, so from page 1 loadMore fetches page 2 and its result is
        // appended.
        pageNo++
        getStatusList()
    }

    override fun refresh() {
        // Both are reset so the reply replaces the list and uses the first-load policy.
        isFirst = true
        pageNo = 1
        getStatusList()
    }

    override fun start() {
        registerSayHelloEvent()
        //注册点赞事件
        registerZanEvent()
        registerPublishEvent()
        getStatusList()
    }

    fun getStatusList() {
        // The policy is fixed when subscribing, from isFirst at that moment.
        DataManager.getService().homeDynamic(pageNo, PAGE_SIZE)
                .subscribe(StatusListSubscriber(this, showStatusViewPolicy()))
    }

    // 3 until the first list has arrived, 0 afterwards
    fun showStatusViewPolicy() = if (isFirst) 3 else 0

    override fun sayHello(position: Int, userId: Long, sex: Int, helloStep: Int) {
        // position travels with the subscriber so the view updates the right row.
        DataManager.getService().sayHello("$userId", "$sex", helloStep)
                .subscribe(GreetSubscriber(this, position))
    }

    override fun zan(position: Int, dynamicId: Long) {
        DataManager.getService().dynamicLike(dynamicId, 0)
                .subscribe(ZanSubscriber(this, position))
    }

    private fun registerSayHelloEvent() {
        RxBus.getDefault().toObservable(ListEvent::class.java)
                .subscribe(SayHelloEventSubscriber(this))
    }

    private fun registerZanEvent() {
        RxBus.getDefault().toObservable(ZanEvent::class.java)
                .subscribe(ZanEventSubscriber(this))
    }

    /** A post published from the feed shows at its top: the feed reloads when PublishActivity says it is done. */
    private fun registerPublishEvent() {
        // Finish events from other activities carry other names and are dropped.
        RxBus.getDefault().toObservable(ActivityFinishEvent::class.java)
                .filter { it.text == PublishActivity::class.java.name }
                .subscribe(object : EventObserver<ActivityFinishEvent>(this) {
                    override fun onNext(t: ActivityFinishEvent) = refresh()
                })
    }
}
