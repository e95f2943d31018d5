/*
 * Checks city lookup by code. Codes 102 and 301 must resolve to "province city" names, the unknown
 * code 999 must give null, and the province list must keep the order Maharashtra, Karnataka,
 * Delhi.
 */
package com.melrerex.kara.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegionDataLoaderTest {

    @Test
    fun cityNamesAreFoundInEveryProvince() {
        assertEquals("Maharashtra Pune", RegionDataLoader.getCityDisplayName("102"))
        // Delhi is the last province of city.json, past the first one.
        assertEquals("Delhi New Delhi", RegionDataLoader.getCityDisplayName("301"))
        assertNull(RegionDataLoader.getCityDisplayName("999"))
        assertEquals(listOf("Maharashtra", "Karnataka", "Delhi"), RegionDataLoader.loadProvinces().map { it.name })
    }
}
