/*
 * Each view is inflated into the root FrameLayout only on its first show and reused after that.
 * Showing and hiding then just switch visibility, and a hide before any show does nothing.
 */
package com.melrerex.kara.widget.loadingview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.melrerex.kara.R;

/**
 * Holds a page's status layer: a loading view and an empty/failed placeholder, inflated on first
 * show from the default layouts or those of a custom IStatusView.
 */
public class LoadStatusViewHolder {
    private final Activity activity;
    private final FrameLayout root;
    private int loadingLayout = R.layout.layout_status_loading;
    private int emptyLayout = R.layout.layout_status_empty;
    private View loadingView;
    private View emptyView;

    public LoadStatusViewHolder(Activity activity) {
        this.activity = activity;
        this.root = new FrameLayout(activity);
    }

    public void setCustomStatusView(IStatusView statusView) {
        loadingLayout = statusView.getLoadingLayout();
        // The empty placeholder takes the failed layout, so empty and failed share one view. These
        // layouts apply only to views that have not been inflated yet.
        emptyLayout = statusView.getLoadFailedLayout();
    }

    /** The layer to add over the page. */
    public View get() {
        return root;
    }

    public View showLoadingView() {
        if (loadingView == null) {
            loadingView = inflate(loadingLayout);
        }
        loadingView.setVisibility(View.VISIBLE);
        return loadingView;
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public View showEmptyPlaceView() {
        if (emptyView == null) {
            emptyView = inflate(emptyLayout);
        }
        emptyView.setVisibility(View.VISIBLE);
        return emptyView;
    }

    public void hideEmptyPlaceView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private View inflate(int layout) {
        // Inflating against root gives the view FrameLayout layout params without attaching it;
        // addView then attaches it. A view inflated later is drawn above earlier ones, so if the
        // empty view appears first, the loading view covers it.
        View view = LayoutInflater.from(activity).inflate(layout, root, false);
        root.addView(view);
        return view;
    }
}
