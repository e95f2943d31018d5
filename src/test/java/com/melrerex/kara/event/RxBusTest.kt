package com.melrerex.kara.event

import org.junit.Test

class RxBusTest {

    @Test
    fun subscribersGetOnlyTheEventsOfTheirType() {
        val zans = RxBus.getDefault().toObservable(ZanEvent::class.java).map { it.dynamicId }.test()
        val lists = RxBus.getInstance().toObservable(ListEvent::class.java).map { it.userId }.test()

        RxBus.getInstance().post(ZanEvent("detail").apply { dynamicId = 7 })
        RxBus.a().a(ListEvent("status").apply { userId = 9 })
        RxBus.instance.post(SignEvent())

        zans.assertValues(7L)
        lists.assertValues(9L)
        zans.dispose(); lists.dispose()
    }
}
