package com.melrerex.kara.widget.recycleView;

import android.view.View;

/**
 * 点击view监听
 */
public interface OnViewTypeClickListener<T> {
    /**
     * 带参数的view点击监听
     * @param t 点击的数据
     * @param view 点击的view
     * @param position 点击位置
     * @param type
     */
    void onViewTypeClick(T t,View view,int position,String type);
}
