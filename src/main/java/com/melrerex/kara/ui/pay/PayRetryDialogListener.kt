/*
 * Dialog listener that rechecks the order state for web pay channels. "coda_pt" rechecks with pay
 * type 16 and "doky_pt" with 18, both through createCodaOrder with the stored goods id.
 */
package com.melrerex.kara.ui.pay

import android.support.v4.app.DialogFragment
import android.view.View
import com.melrerex.kara.widget.CustomDialog

class PayRetryDialogListener(private val mInstance: PayActivity) :
    CustomDialog.OnClickListener {

    override fun onClick(dialog: DialogFragment?, which: View?) {
        // "google_in_app" and any other channel do nothing on this click.
        if (mInstance.orderNo != "google_in_app") {
            if (mInstance.orderNo == "coda_pt") {
                mInstance.presenter?.createCodaOrder(
                    16,
                    mInstance.googleGoodsId
                )
            } else if (mInstance.orderNo == "doky_pt") {
                mInstance.presenter?.createCodaOrder(
                    18,
                    mInstance.googleGoodsId
                )
            }
        }
    }

}
