/*
 * Checks the log upload end to end. With logging switched on in the user's profile, loading the
 * config starts RecordService, which uploads the record file on a timer. Each upload lowers the
 * count kept in the logCount preferences, and the service stops once the count reaches 0. Time is
 * advanced with MeSupport.idleFor, and uploads are read from the backend store's files map.
 */
package com.melrerex.kara.service

import android.content.Context
import android.content.Intent
import android.os.Environment
import com.melrerex.kara.config.ConfigRepository
import com.melrerex.kara.ui.mine.MeSupport
import com.melrerex.kara.util.RecordManager
import com.melrerex.kara.ui.UiKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecordServiceTest {

    @Test
    fun openedLoggingUploadsTheLogOnTheTimerUntilTheCountRunsOut() {
        MeSupport.login("Log")
        MeSupport.user().apply { addProperty("is_open_log", 1); addProperty("log_start", "2"); addProperty("log_time", "1") }
        // Writes a marker line to the record file so the upload can be found among the stored
        // files.
        RecordManager.getInstance().writeRecord("call failed", true, Environment.getExternalStorageDirectory().absolutePath + "/cupid/recode.log")
        val app = RuntimeEnvironment.getApplication()
        val files = UiKit.backend.store().files

        ConfigRepository.getInstance().loadConfig(false)
        val started = shadowOf(app).nextStartedService
        assertEquals(RecordService::class.java.name, started.component!!.className)

        // Runs the service from the same intent the config load sent.
        Robolectric.buildService(RecordService::class.java, started).create().startCommand(0, 1)
        val before = files.size
        MeSupport.idleFor(Duration.ofSeconds(1))
        assertTrue(files.values.any { String(it).contains("call failed") } && files.size == before + 1)
        val count = app.getSharedPreferences("logCount", Context.MODE_PRIVATE)
        // -9 matches no stored count, so a missing key fails rather than reading as 0 or 1.
        assertEquals(1, count.getInt("count", -9))

        MeSupport.idleFor(Duration.ofSeconds(2))
        // The 0 tick stops the service and keeps the count at 0.
        assertEquals(0, count.getInt("count", -9))
        assertEquals(RecordService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
