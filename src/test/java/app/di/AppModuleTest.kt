/*
 * Checks the bitmap cache's sizing: its limit is a quarter of the heap in kilobytes, and each
 * bitmap counts its whole kilobytes.
 */
package app.di

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppModuleTest {
    @Test
    fun bitmapCacheCountsKilobytesUpToAQuarterOfTheHeap() {
        val cache = AppModule().provideBitmapCache()
        assertEquals((Runtime.getRuntime().maxMemory() / 1024).toInt() / 4, cache.maxSize())
        cache.put("big", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        cache.put("small", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        // A 100x100 ARGB_8888 bitmap is 40000 bytes, 39 KB rounded down, and a 10x10 one is 400
        // bytes, 0 KB, so the total is 39.
        assertEquals(39, cache.size())
    }
}
