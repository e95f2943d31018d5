/*
 * Records the wheel's current index in the holder that TemperamentDialogCallback reads when the
 * dialog is confirmed.
 */
package com.melrerex.kara.ui.mine.edit

import com.contrarywind.listener.OnItemSelectedListener
import kotlin.jvm.internal.Ref

// 选择性格wheel listener
internal class TemperamentWheelListener(private val indexHolder: Ref.IntRef) : OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        indexHolder.element = index
    }
}
