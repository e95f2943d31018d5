package com.melrerex.kara.app

import com.melrerex.kara.util.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserDataTest {

    @Test
    fun settersPersistAndClearLogsOut() {
        val user = UserData.helper.peekInstance()
        user.token = "t1"
        user.userId = 42L
        assertTrue(UserData.helper.isLogin())
        assertEquals("t1", Prefs.getString2(MyApplication.application, UserData.KEY_TOKEN, null))
        assertEquals(42L, Prefs.getLong2(MyApplication.application, UserData.KEY_USER_ID, -1))

        user.clear()

        assertFalse(UserData.isLoggedIn)
        assertNull(user.token)
        assertEquals(-1L, user.userId)
        assertNull(Prefs.getString2(MyApplication.application, UserData.KEY_TOKEN, null))
    }
}
