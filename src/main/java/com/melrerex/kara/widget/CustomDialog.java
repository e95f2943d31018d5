/*
 * Builds a message dialog from chained setters that only store values in fields. onCreateView
 * reads them once: it shows the top image when requested and the title when it is non-empty, and
 * it wires both buttons through bind. Each button shows its given text or a default string, calls
 * its listener if one is set, then dismisses the fragment. Settings changed after the view exists
 * don't reach the shown dialog.
 */
package com.melrerex.kara.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrerex.kara.R;

/**
 * A message dialog: optional top image and title, the content, and two buttons. A button click
 * runs its listener (if any) and closes the dialog.
 */
public class CustomDialog extends DialogFragment {

    /**
     * Receives the dialog and the clicked button view; the dialog is dismissed after the call
     * returns, whether or not a listener was set.
     */
    public interface OnClickListener {
        void onClick(DialogFragment dialog, View view);
    }

    private String title;
    private String content;
    private int contentGravity = Gravity.START;
    /**
     * A colour resource id; 0 means unset and leaves the layout's text colour.
     */
    private int contentColor;
    private boolean hasTopImage;
    private String positiveText;
    private String negativeText;
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;

    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public CustomDialog setContentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    /** @param colorRes a colour resource */
    public CustomDialog setContentColor(int colorRes) {
        this.contentColor = colorRes;
        return this;
    }

    public CustomDialog setHasTopImage() {
        this.hasTopImage = true;
        return this;
    }

    public CustomDialog setPositiveButton(String text, OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public CustomDialog setNegativeButton(String text, OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /**
     * Replaces only the positive listener and keeps any text given through setPositiveButton.
     */
    public CustomDialog setOnPositiveClickListener(OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_custom, container, false);
        root.findViewById(R.id.cd_top_image).setVisibility(hasTopImage ? View.VISIBLE : View.GONE);
        TextView tvTitle = root.findViewById(R.id.cd_title);
        // A null or empty title hides the title view.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        TextView tvContent = root.findViewById(R.id.cd_content);
        tvContent.setText(content);
        tvContent.setGravity(contentGravity);
        if (contentColor != 0) {
            tvContent.setTextColor(ContextCompat.getColor(inflater.getContext(), contentColor));
        }
        bind(root.findViewById(R.id.cd_positive), positiveText, R.string.btn_confirm, positiveListener);
        bind(root.findViewById(R.id.cd_negative), negativeText, R.string.btn_cancel, negativeListener);
        return root;
    }

    private void bind(TextView button, String text, int defaultText, final OnClickListener listener) {
        // Only null falls back to the default string; an empty text gives a blank button.
        button.setText(text != null ? text : getString(defaultText));
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, v);
            }
            // dismissAllowingStateLoss does not throw when the click arrives after the host's
            // state was saved, where dismiss would.
            dismissAllowingStateLoss();
        });
    }
}
