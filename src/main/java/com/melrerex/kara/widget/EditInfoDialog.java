/*
 * Hosts a caller-built editing view inside a titled dialog. The setters store the title, view and
 * callback; onCreateView inflates the frame, moves the view into its content slot and wires
 * confirm and cancel. Each button calls its callback method, if a callback is set, and then
 * dismisses the fragment, so the edited values must be read inside onConfirm.
 */
package com.melrerex.kara.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrerex.kara.R;

/** A profile field editor: a title, the caller's content view, and cancel/confirm buttons that close it. */
public class EditInfoDialog extends DialogFragment {

    public interface Callback {
        void onConfirm(DialogFragment fragment);

        void onCancel(DialogFragment fragment);
    }

    private String title;
    private View contentView;
    private Callback callback;

    public EditInfoDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public EditInfoDialog setContentView(View view) {
        this.contentView = view;
        return this;
    }

    public EditInfoDialog setOnclickListener(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_edit_info, container, false);
        ((TextView) root.findViewById(R.id.edit_dialog_title)).setText(title);
        if (contentView != null) {
            // A View may have only one parent, and addView would throw otherwise, so a view still
            // attached elsewhere is detached first, for instance one left over from an earlier
            // showing of this dialog.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            ((FrameLayout) root.findViewById(R.id.edit_dialog_content)).addView(contentView);
        }
        root.findViewById(R.id.edit_dialog_confirm).setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm(this);
            }
            // Runs after the callback, so the content view is still in place while onConfirm reads
            // it.
            dismissAllowingStateLoss();
        });
        root.findViewById(R.id.edit_dialog_cancel).setOnClickListener(v -> {
            if (callback != null) {
                callback.onCancel(this);
            }
            dismissAllowingStateLoss();
        });
        return root;
    }
}
