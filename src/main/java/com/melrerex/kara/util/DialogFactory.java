/*
 * Builds and shows the app's payment and service dialogs. Each is a new CustomDialog with centered
 * content, shown under its own fragment tag and returned so the caller can dismiss it. The texts
 * come from the application's string resources plus the call price, billing unit and coin balance
 * read from AgoraUtil and UserData.
 */
package com.melrerex.kara.util;

import android.support.v4.app.FragmentManager;
import android.view.Gravity;

import com.melrerex.kara.R;
import com.melrerex.kara.analytics.AnalyticsHelper;
import com.melrerex.kara.app.MyApplication;
import com.melrerex.kara.app.UserData;
import com.melrerex.kara.message.voice.AgoraUtil;
import com.melrerex.kara.widget.CustomDialog;

public class DialogFactory {

    public static CustomDialog showRechargeDialog(FragmentManager fragmentManager, CustomDialog.OnClickListener listener) {
        // The insufficient-balance event is tracked before the dialog is shown, once per call.
        AnalyticsHelper.trackBalanceNotEnough();
        CustomDialog dialog = new CustomDialog().setContent(MyApplication.application.getString(R.string.pay_fcoin_dialog_banlance_not_enough))
                .setContentGravity(Gravity.CENTER).setOnPositiveClickListener(listener);
        dialog.show(fragmentManager, "rechargeCoinDialog");
        return dialog;
    }

    public static CustomDialog showVoiceCallConfirmDialog(FragmentManager fragmentManager, CustomDialog.OnClickListener listener) {
        String pay = MyApplication.application.getString(R.string.pay_fcoin_dialog_price) + " "
                + AgoraUtil.getAudioTalkPayFcoin()+ " " + MyApplication.application.getString(R.string.virtual_money_silver) + "/"+ formatPayTimeUnit();
        // The cast to int drops any fraction of the balance: 12.9 shows as 12.
        String balance = MyApplication.application.getString(R.string.pay_fcoin_dialog_balance) + " " + (int) UserData.getInstance().getFcoin()
                + " "+ MyApplication.application.getString(R.string.virtual_money_silver);

        CustomDialog dialog = new CustomDialog().setTitle(MyApplication.application.getString(R.string.pay_fcoin_dialog_content1))
                .setContent(pay + "\n" + balance)
                .setContentGravity(Gravity.CENTER).setOnPositiveClickListener(listener);
        dialog.show(fragmentManager, "voiceCallConfirmDialog");
        return dialog;
    }

    public static CustomDialog showCustomServiceDialog(FragmentManager fragmentManager, String content,CustomDialog.OnClickListener listener) {
        CustomDialog dialog = new CustomDialog().setContent(content)
                .setContentGravity(Gravity.CENTER).setOnPositiveClickListener(listener);
        dialog.show(fragmentManager, "customServiceDialog");
        return dialog;
    }

    /**
     * Builds the billing unit for the price line from AgoraUtil.getAudioTalkPayTimeUnit. 120 gives
     * "2" plus the minute string. 60 gives the minute string alone, because the count is shown
     * only above 1. 90 is not whole minutes, so it gives "90" plus the second string.
     */
    private static String formatPayTimeUnit(){
        String minute = "";
        if(AgoraUtil.getAudioTalkPayTimeUnit() /60 > 1){
            minute += "" + AgoraUtil.getAudioTalkPayTimeUnit() /60;
        }
        return AgoraUtil.getAudioTalkPayTimeUnit() % 60 == 0?
                minute + MyApplication.application.getString(R.string.minute) :
                AgoraUtil.getAudioTalkPayTimeUnit() + MyApplication.application.getString(R.string.second);

    }
}
