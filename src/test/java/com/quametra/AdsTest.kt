/*
 * Checks the ad wiring under Robolectric: the application starts the ads SDK, and the home page's
 * banner follows the track list's loading flag. The playlist screen's banner shows on a loaded ad
 * and hides on a failed one. The interstitial loader checks its arguments and its thread, then
 * reports a failure. LoadAdRunnable must log an IllegalStateException raised while loading under
 * the Ads tag, instead of throwing it.
 */
package com.quametra

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ads.InterstitialAdLoader
import app.ads.LoadAdRunnable
import app.ads.LoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.quametra.ui.home.HomeActivity
import com.quametra.ui.list.playList.PlayListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Collects every failure reported to it, so a test can count them.
     */
    private class Recorder : LoadCallback() {
        val errors = mutableListOf<LoadAdError>()
        override fun onAdFailedToLoad(error: LoadAdError) {
            errors += error
        }
    }

    @Test
    fun applicationInitialisesTheSdk() {
        // The application logs the SDK start under the Ads tag without any call from the test.
        assertTrue(ShadowLog.getLogsForTag("Ads").any { it.msg.startsWith("MobileAds initialized") })
    }

    @Test
    fun pageBannerFollowsLoadingAndPlayListBannerHidesWithNoFill() {
        TestHost.mediaStore(folder.root)
        val home = TestHost.launch().get() as HomeActivity
        val pager = home.requireViewById<ViewPager2>(R.id.vp_files)
        val tracks = TestHost.tracks(home)
        // Waits until a page exists and the first load has ended, at which point the banner is
        // hidden.
        TestHost.idleUntil { TestHost.page(pager) != null && !tracks.loading.get() }
        val pageBanner = (TestHost.page(pager)!!.parent as View).requireViewById<AdView>(R.id.adView)
        assertEquals(View.GONE, pageBanner.visibility)
        // Raising the flag by hand is enough to show the banner.
        tracks.loading.set(true)
        TestHost.idleUntil { pageBanner.visibility == View.VISIBLE }

        val list = Robolectric.buildActivity(PlayListActivity::class.java).setup().get()
        TestHost.idleUntil { !list.dataBinding.hasPendingBindings() }
        assertEquals(View.GONE, list.dataBinding.adView.visibility)
        list.viewModel.adListener.onAdLoaded()
        TestHost.idleUntil { list.dataBinding.adView.visibility == View.VISIBLE }
        // A real load in the test environment fails, and that failure must hide the banner again.
        list.dataBinding.adView.loadAd(list.viewModel.adRequest)
        TestHost.idleUntil { list.dataBinding.adView.visibility == View.GONE }
    }

    @Test
    fun interstitialLoadChecksItsArgumentsAndThreadThenFails() {
        val request = AdRequest.Builder().build()
        val callback = Recorder()
        // Returns the message of the exception the load throws; the !! makes the test fail if none
        // is thrown.
        fun message(load: () -> Unit) = runCatching(load).exceptionOrNull()!!.message
        assertEquals("Context cannot be null.", message { InterstitialAdLoader.load(null, "unit", request, callback) })
        assertEquals("AdUnitId cannot be null.", message { InterstitialAdLoader.load(TestHost.app, null, request, callback) })
        assertEquals("AdRequest cannot be null.", message { InterstitialAdLoader.load(TestHost.app, "unit", null, callback) })
        assertEquals("LoadCallback cannot be null.", message { InterstitialAdLoader.load(TestHost.app, "unit", request, null) })
        var offMain: Throwable? = null
        // Called from a background thread, load must throw at once, before reaching the callback.
        thread { offMain = runCatching { InterstitialAdLoader.load(TestHost.app, "unit", request, callback) }.exceptionOrNull() }.join()
        assertTrue(offMain is IllegalStateException)
        assertEquals("#008 Must be called on the main UI thread.", offMain!!.message)
        assertEquals(0, callback.errors.size)

        InterstitialAdLoader.load(TestHost.app, "unit", request, callback)
        // On the main thread the load goes ahead and fails once, with code 3, through
        // onAdFailedToLoad.
        assertEquals(listOf(3), callback.errors.map { it.code })
    }

    @Test
    fun loadAdRunnableReportsAnIllegalStateInsteadOfThrowing() {
        val failure = IllegalStateException("no window")
        val callback = object : LoadCallback() {
            override fun onAdFailedToLoad(error: LoadAdError) = throw failure
        }
        // The callback's own exception would end the thread uncaught; instead it must appear in
        // the log with that message and the very same throwable.
        thread { LoadAdRunnable(TestHost.app, "unit", AdRequest.Builder().build(), callback).run() }.join()
        val report = ShadowLog.getLogsForTag("Ads").last()
        assertEquals("InterstitialAd.load", report.msg)
        assertSame(failure, report.throwable)
    }
}
