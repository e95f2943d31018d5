/*
 * Full-width prompt dialog with an exit button and a stay button, whose labels and layout are
 * chosen by a type passed to the constructor. Either button dismisses the dialog first and then
 * notifies the CoinCallDialogListener, if one is set. Each show call records an analytics event
 * before the dialog is displayed.
 */
package com.melrerex.kara.ui.nearby;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melrerex.kara.R;
import com.melrerex.kara.analytics.AnalyticsHelper;

public class CoinCallDialog extends Dialog implements View.OnClickListener {

    private TextView contentText;
    private TextView tipsText;
    private TextView promptTipsText;
    private Button exitButton;
    private Button stayButton;

    private CoinCallDialogListener dialogListener;

    public CoinCallDialog(Context context, final int type) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_coin_call);
        // Set after setContentView so the window fills the screen width while its height follows
        // the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // initViews must run before updateForType, which writes to the views it looks up.
        initViews();
        updateForType(type);
    }

    public void setOnDialogClickListener(CoinCallDialogListener listener) {
        this.dialogListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yh_pay_fcoin_prompt_dialog_exit_btn:
                // Dismissing first means the dialog is already closing when the listener runs.
                dismiss();
                if (dialogListener != null) {
                    dialogListener.onExitClick();
                }
                break;
            case R.id.yh_pay_fcoin_prompt_dialog_stay_btn:
                dismiss();
                if (dialogListener != null) {
                    dialogListener.onStayClick();
                }
                break;
        }
    }

    @Override
    public void show() {
        // Recorded on every show call, including repeated shows of the same dialog.
        AnalyticsHelper.trackCoinCallDialogShow();
        super.show();
    }

    public interface CoinCallDialogListener {
        void onExitClick();

        void onStayClick();
    }

    private void initViews() {
        contentText = findViewById(R.id.yh_pay_fcoin_prompt_dialog_content_tv);
        tipsText = findViewById(R.id.yh_pay_fcoin_prompt_dialog_content_tips_tv);
        promptTipsText = findViewById(R.id.yh_pay_fcoin_prompt_dialog_tips_tv);
        exitButton = findViewById(R.id.yh_pay_fcoin_prompt_dialog_exit_btn);
        stayButton = findViewById(R.id.yh_pay_fcoin_prompt_dialog_stay_btn);

        exitButton.setOnClickListener(this);
        stayButton.setOnClickListener(this);
    }

    private String getDefaultAmount() {
        return "20";
    }

    /**
     * Type 1 shows the extra prompt line and sets the content text. Type 2 hides that line and
     * keeps the layout's content text. Any other value leaves the layout as inflated.
     */
    private void updateForType(int type) {
        if (type == 1) {
            promptTipsText.setVisibility(View.VISIBLE);
            contentText.setText(R.string.pay_fcoin_dialog_content1);
            exitButton.setText(R.string.pay_fcoin_dialog_cancel1);
            stayButton.setText(R.string.pay_fcoin_dialog_confirm1);
        } else if (type == 2) {
            promptTipsText.setVisibility(View.GONE);
            exitButton.setText(R.string.pay_fcoin_dialog_cancel2);
            stayButton.setText(R.string.pay_fcoin_dialog_confirm2);
        }
    }

    /**
     * Usable any time after construction, because tipsText is looked up in the constructor.
     */
    public void setTipsText(String content) {
        tipsText.setText(content);
    }
}
