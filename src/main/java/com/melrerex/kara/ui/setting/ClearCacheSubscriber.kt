package com.melrerex.kara.ui.setting

import com.melrerex.kara.util.BaseObserver
import java.io.File

class ClearCacheSubscriber(private val presenter: SettingPresenter,
                           private val file: File) : BaseObserver<Boolean>() {

    override fun onNext(t: Boolean) {
        onClearResult(t)
    }

    /**
     * The label is set to "0KB" before the success toast is requested. A failed delete shows the
     * size that is left instead, with no toast.
     */
    fun onClearResult(result: Boolean) {
        if (!result) return presenter.loadCacheSize(file)
        presenter.view?.showCacheSize("0KB")
        presenter.view?.onClearCacheSuccess()
    }
}
