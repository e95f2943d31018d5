package com.melrerex.kara.widget.loadingview;

/**
 * loading状态显示的view
 */
public interface IStatusView {

    /**
     * 获取进度佈局
     */
    int getLoadingLayout();

    /**
     * 获取失敗佈局
     */
    int getLoadFailedLayout();

}
