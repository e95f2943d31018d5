package com.melrerex.kara.widget.recycleView;

/**
 * Click callback receiving the clicked item and its adapter position.
 */
public interface OnItemClickListener<T> {
    /**
     * 带参数的点击监听
     *
     * @param t        点击的数据
     * @param position 点击的位置
     *
     *
     */
    void onItemClick(T t, int position);
}
