/*
 * Declares the settings view callbacks and the presenter calls; both presenter methods accept a
 * nullable File, and SettingPresenter ignores a null one.
 */
package com.melrerex.kara.ui.setting

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import java.io.File

class KisSettingContract {

    interface View : IBaseView {

        /** 显示缓存大小*/
        fun showCacheSize(size: String)

        /** 绑定手机号回调 */
        fun onBindPhone()

        /** 清空缓存成功回调*/
        fun onClearCacheSuccess()
    }

    interface Presenter : IBasePresenter {

        /** 加载缓存大小*/
        fun loadCacheSize(file: File?)

        /** 清空缓存*/
        fun clearCache(file: File?)
    }
}
