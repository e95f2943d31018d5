/*
 * Wraps PopupWindow behind a builder. build() passes the builder's context, layout id and size to
 * the private constructor, which inflates the layout and opens it as a focusable popup of that
 * size. getItemView then looks up child views in that inflated layout.
 */
package com.melrerex.kara.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/** A focusable popup over one inflated layout; touching outside closes it. */
public class CustomPopupWindow extends PopupWindow {
    private final View contentView;

    private CustomPopupWindow(Builder builder) {
        super(LayoutInflater.from(builder.context).inflate(builder.layoutId, null), builder.width, builder.height, true);
        contentView = getContentView();
        // On older platform versions PopupWindow reacts to outside touches only when it has a
        // background, hence the transparent one.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public View getItemView(int id) {
        return contentView.findViewById(id);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        /**
         * Width and height stay 0 unless set, and they are passed to PopupWindow unchanged.
         */
        private int width;
        private int height;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
