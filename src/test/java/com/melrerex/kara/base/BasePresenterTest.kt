/*
 * Pins what detachView does to a presenter: the view reference is cleared, subscriptions added
 * earlier are disposed, and one added afterwards is disposed at once.
 */
package com.melrerex.kara.base

import io.reactivex.disposables.Disposables
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BasePresenterTest {

    @Test
    fun detachViewDropsTheViewAndDisposesItsSubscriptions() {
        // A dynamic proxy implements IBaseView, with every method returning null.
        val view = java.lang.reflect.Proxy.newProxyInstance(
            IBaseView::class.java.classLoader, arrayOf(IBaseView::class.java)
        ) { _, _, _ -> null } as IBaseView
        val presenter = BasePresenter<IBaseView>()
        presenter.attachView(view)
        val subscription = Disposables.empty()
        presenter.addDisposable(subscription)

        presenter.detachView()

        assertNull(presenter.mView)
        assertTrue(subscription.isDisposed)
        val late = Disposables.empty()
        presenter.addDisposable(late)
        assertTrue(late.isDisposed)
    }
}
