package com.melrerex.kara.widget.recycleView;

/**
 * 长按监听
 */
public interface OnItemLongClickListener<T> {
    /**
     * 带参数的长按监听
     *
     * @param t        长按的数据
     * @param position 点击位置
     *
     */
    void onItemLongClick(T t, int position);
}
