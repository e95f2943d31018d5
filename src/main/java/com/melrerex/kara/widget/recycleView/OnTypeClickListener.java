package com.melrerex.kara.widget.recycleView;

/**
 * Like OnItemClickListener, plus a string argument whose meaning the caller defines.
 */
public interface OnTypeClickListener<T> {
    /**
     * 带参数的点击监听
     * @param t 点击的数据
     * @param position 点击的位置
     * @param type
     *
     *
     */
    void onTypeClick(T t,int position,String type);
}
