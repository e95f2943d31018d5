/*
 * Shows the current name in an edit field, with cancel and confirm buttons wired in the
 * constructor.
 */
package com.melrerex.kara.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.melrerex.kara.R;

/** Edits the nickname; confirming a non-empty name hands it to the listener and closes the dialog. */
public class ChangeUserNameDialog extends Dialog {

    public interface ChangeUserNameSuccess {
        void onNameChanged(String name);
    }

    public ChangeUserNameDialog(String name, Context context, ChangeUserNameSuccess listener) {
        super(context);
        setContentView(R.layout.dialog_change_user_name);
        final EditText input = findViewById(R.id.et_change_name);
        input.setText(name);
        // Cancel closes the dialog without calling the listener.
        findViewById(R.id.change_name_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.change_name_confirm).setOnClickListener(v -> {
            // The name is trimmed, so surrounding spaces never reach the listener. A name of only
            // spaces counts as empty: confirm then does nothing and the dialog stays open.
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                listener.onNameChanged(text);
                dismiss();
            }
        });
    }
}
