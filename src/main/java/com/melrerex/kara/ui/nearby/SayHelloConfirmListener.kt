package com.melrerex.kara.ui.nearby

import android.support.v4.app.DialogFragment
import android.view.View
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.widget.CustomDialog

/**
 * Dialog confirm handler that passes the person captured when the dialog was created, possibly
 * null, on to the fragment's confirmSayHello.
 */
internal class SayHelloConfirmListener(private val mFragment: NearbyFragment,
                              private val bean: LocalPersonBean.PersonsBean?) : CustomDialog.OnClickListener {
    override fun onClick(dlg: DialogFragment, v: View) {
        mFragment.confirmSayHello(bean)
    }

}
