/*
 * Walks the app screen by screen from SplashActivity. Each pass shows the current activity and
 * taps Complete on the register screen; otherwise it waits for the next started activity and opens
 * it. The walk ends on MainActivity, after selecting and showing every visible bottom tab, or when
 * no activity starts in time. show settles the looper for two seconds, prints the visible texts
 * and draws the decor view into a PNG numbered in screen order.
 */
package com.melrerex.kara.ui

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.view.View
import com.melrerex.kara.R
import com.melrerex.kara.ui.main.MainActivity
import com.melrerex.kara.ui.register.KisRegisterActivity
import com.melrerex.kara.ui.splash.SplashActivity
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * README's start command (`mvn -B test -Dtest=StartApp -Dstart=true`): starts the launcher with the backend
 * stand-in, follows each screen as a user would and prints its activity and texts; saves target/start-*.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    /**
     * Counts the PNGs written and gives each file its order, so the first is
     * start-01-SplashActivity.png.
     */
    private var shots = 0

    @Test
    fun start() {
        // Without -Dstart=true the test is skipped, not failed.
        assumeTrue("the start run needs -Dstart=true", java.lang.Boolean.getBoolean("start"))
        println("backend stand-in at ${UiKit.backend.baseUrl()}")
        // Grants location, storage and camera permissions before the first screen asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            show(activity, "")
            when (activity) {
                is KisRegisterActivity -> activity.findViewById<View>(R.id.tvComplete).performClick()
                is MainActivity -> {
                    val nav = activity.findViewById<BottomNavigationView>(R.id.navView)
                    for (i in 0 until nav.menu.size()) nav.menu.getItem(i).takeIf { it.isVisible }?.let {
                        nav.selectedItemId = it.itemId
                        show(activity, "tab ${it.title}")
                    }
                    return
                }
            }
            var next = UiKit.nextStarted()
            // Polls up to 20 times with a one-second settle between checks, so a screen gets about
            // twenty seconds to start the next one.
            for (i in 0 until 20) {
                if (next != null) break
                settle(1)
                next = UiKit.nextStarted()
            }
            activity = UiKit.open(next ?: return)
        }
    }

    /** Lets the screen load (main looper and network) for about [seconds] seconds. */
    private fun settle(seconds: Int) = repeat(seconds * 25) {
        // Each step sleeps 40 ms so the io threads can answer, then advances the main looper by
        // the same 40 ms; 25 steps make one second.
        Thread.sleep(40)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
    }

    private fun show(activity: Activity, label: String) {
        settle(2)
        println("== ${activity.javaClass.name} $label")
        UiKit.texts(activity).forEach { println("   $it") }
        try {
            val root = activity.window.decorView
            // Before layout the decor view can be 0 wide or high, which makes createBitmap throw;
            // the catch turns this, or any drawing failure, into a printed note so the walk goes
            // on.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target", "start-%02d-%s.png".format(++shots, activity.javaClass.simpleName))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   -> ${file.path}")
        } catch (e: Throwable) {
            println("   (no PNG: $e)")
        }
    }
}
