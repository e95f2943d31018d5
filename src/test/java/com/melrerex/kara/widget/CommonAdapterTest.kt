/*
 * Checks CommonAdapter's change notifications. An observer records each range insert while the
 * adapter receives a two-item setData list, then a three-item setLoadMoreData list, then a single
 * setData item.
 */
package com.melrerex.kara.widget

import android.support.v7.widget.RecyclerView
import com.melrerex.kara.widget.recycleView.CommonAdapter
import com.melrerex.kara.widget.recycleView.ViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommonAdapterTest {

    @Test
    fun appendedItemsAreAnnouncedWhereTheyLand() {
        val adapter = object : CommonAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1) {
            override fun bindData(holder: ViewHolder, item: String, position: Int) {
                holder.setText(android.R.id.text1, item)
            }
        }
        val inserted = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                inserted.add(positionStart to itemCount)
            }
        })

        adapter.setData(arrayListOf("a", "b"))
        adapter.setLoadMoreData(arrayListOf("c", "d", "e"))
        adapter.setData("f")

        // Inserts land at the end of the data: 3 items at position 2 after "a" and "b", then 1
        // item at position 5 after five items. The first setData list records no insert, since
        // only these two are expected.
        assertEquals(listOf(2 to 3, 5 to 1), inserted)
        assertEquals(listOf("a", "b", "c", "d", "e", "f"), adapter.listData)
    }
}
