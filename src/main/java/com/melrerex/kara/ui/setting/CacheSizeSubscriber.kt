/*
 * Shows each emitted size label on the settings view, if one is attached.
 */
package com.melrerex.kara.ui.setting

import com.melrerex.kara.util.BaseObserver
import java.io.File

class CacheSizeSubscriber(private val presenter: SettingPresenter,
                          private val file: File) : BaseObserver<String>() {

    override fun onNext(size: String) {
        presenter.view?.showCacheSize(size)
    }
}
