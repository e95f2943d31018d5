package com.melrerex.kara.widget.recycleView;

/**
 * 多样式的接口
 */
public interface MultipleType<T> {
    /**
     * 获取多样式
     */
    int getLayoutId(T t, int position);
}
