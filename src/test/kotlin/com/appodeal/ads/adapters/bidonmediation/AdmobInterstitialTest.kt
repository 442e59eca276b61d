/*
 * Drives the interstitial source end to end under Robolectric: one class plays both the mediation
 * SDK and the ad network, and the test class checks the exact event list the source emits. load()
 * captures the network callback from the shared InterstitialAd.requests list, and fill() answers
 * it with an ad whose response info carries a source name and ecpm. JUnit creates a new instance
 * for each test method, so each test gets a fresh host and source, while the companion request
 * list is shared across tests.
 */
package com.appodeal.ads.adapters.bidonmediation

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.*
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.interstitial.*
import org.bidon.sdk.adapter.*
import org.bidon.sdk.adapter.AdEvent.*
import org.bidon.sdk.config.BidonError.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

/** The start: plays the mediation SDK and the ad network; prints the AdEvents. */
@RunWith(RobolectricTestRunner::class)
class AdmobInterstitialExample {
    val activity = Robolectric.buildActivity(Activity::class.java).get()
    // The demand id set here reappears in the IncorrectAdUnit and NoFill errors the tests expect.
    val source = AdmobAdapter().interstitial().apply {
        demandId = "admob"
        demandAd = DemandAd(AdType.Interstitial)
    }

    // Price floor 0.5; a response with no ecpm is expected to fill at this price.
    fun params(adUnitId: String? = "unit") = source.getAuctionParam(AdAuctionParamSource(activity, 0.5, adUnitId))

    // Returns null when the load made no network request, as happens with a null ad unit id.
    fun load(adUnitId: String? = "unit"): InterstitialAdLoadCallback? {
        source.load(params(adUnitId).getOrThrow() as AdmobFullscreenAdAuctionParams)
        // Removing the request keeps callbacks from one call out of later calls.
        return InterstitialAd.requests.removeLastOrNull()?.second
    }

    // A null source name gives no adapter response info, and a null ecpm leaves the extras empty.
    fun fill(adSourceName: String? = "dsp", ecpm: Double? = 2.0) = InterstitialAd(
        ResponseInfo(adSourceName?.let(::AdapterResponseInfo), Bundle().apply { ecpm?.let { putDouble("ecpm", it) } }),
    ).also { load()!!.onAdLoaded(it) }

    @Test
    fun run() {
        val ad = fill("ExampleNetwork", 1.25)
        source.show(activity)
        // 1_250 micros is 0.00125 in currency units.
        ad.paidListener!!.onPaidEvent(AdValue(1_250, "USD"))
        ad.fullScreenContentCallback!!.onAdDismissedFullScreenContent()
        source.events.forEach(::println)
    }
}

@RunWith(RobolectricTestRunner::class)
class AdmobInterstitialTest {
    private val host = AdmobInterstitialExample()
    /**
     * Matches fill()'s defaults: ecpm 2.0 and source name dsp.
     */
    private val ad = Ad(2.0, "dsp")

    @Test
    fun auctionParamsAndLoad() = with(host) {
        fill()
        assertTrue(source.isAdReadyToShow)
        // No ecpm, so the expected price falls back to the 0.5 floor, giving Fill(Ad(0.5, "dsp")).
        fill(ecpm = null)
        // A null ad unit id is expected to fail with IncorrectAdUnit before any request, so no
        // callback comes back.
        assertNull(load(null))
        load()!!.onAdFailedToLoad(AdError(AdRequest.ERROR_CODE_NO_FILL, "none"))
        // Code 0 is not no-fill, so it maps to NetworkError("internal").
        load()!!.onAdFailedToLoad(AdError(0, "internal"))
        // An ad with no loaded adapter response is expected to give NoFill with the demand id.
        fill(adSourceName = null)
        val errors = listOf(IncorrectAdUnit("admob", "adUnitId"), NoFill(), NetworkError("internal"), NoFill("admob"))
        assertEquals(listOf(Fill(ad), Fill(Ad(0.5, "dsp"))) + errors.map(::LoadFailed), source.events)
        // Changing the ad type to Banner makes the auction parameter step fail.
        source.demandAd = DemandAd(AdType.Banner)
        assertTrue(params().isFailure)
    }

    @Test
    fun showReportsRevenueAndResultsOnce() = with(host) {
        val shown = fill()
        source.show(activity)
        // 1_500_000 micros becomes 1.5 USD in the expected PaidRevenue.
        shown.paidListener!!.onPaidEvent(AdValue(1_500_000, "USD"))
        shown.fullScreenContentCallback!!.onAdDismissedFullScreenContent()
        assertFalse(source.isAdReadyToShow)
        // Code 1 is not no-fill, so the failure maps to NetworkError("busy"), and the ad stops
        // being ready.
        fill().fullScreenContentCallback!!.onAdFailedToShowFullScreenContent(AdError(1, "busy"))
        assertFalse(source.isAdReadyToShow)
        // Showing with nothing loaded is expected to report AdNotReady.
        source.show(activity)
        val revenue = PaidRevenue(ad, org.bidon.sdk.adapter.AdValue(1.5, "USD"))
        val failed = listOf(ShowFailed(NetworkError("busy")), ShowFailed(AdNotReady))
        assertEquals(listOf(Fill(ad), Shown(ad), revenue, Closed(ad), Fill(ad)) + failed, source.events)
    }

    @Test
    fun destroyDetachesTheAd() = with(host) {
        val loaded = fill().also { source.destroy() }
        // The elvis operator makes this pass only if destroy removed both the paid listener and
        // the content callback.
        assertNull(loaded.paidListener ?: loaded.fullScreenContentCallback)
        assertFalse(source.isAdReadyToShow)
    }
}
