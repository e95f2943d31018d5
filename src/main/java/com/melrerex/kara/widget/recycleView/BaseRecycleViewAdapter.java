package com.melrerex.kara.widget.recycleView;

import android.view.View;

/** The row holder and item click callback that adapters of this kind hand to their listeners. */
public abstract class BaseRecycleViewAdapter {

    public static class ViewHolder extends com.melrerex.kara.widget.recycleView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(ViewHolder viewHolder, T data, int position);
    }
}
