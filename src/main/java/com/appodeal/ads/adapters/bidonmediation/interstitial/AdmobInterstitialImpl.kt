/*
 * Loads and shows a Google Mobile Ads interstitial for a Bidon ad source and reports each stage as
 * an AdEvent through the delegated event flow. getAuctionParam supplies auction params, load
 * requests an ad for the unit id, and on success the load callback records price and demand
 * source, stores the ad, attaches paid and full-screen listeners on the activity's UI thread, then
 * emits Fill. The stored interstitialAd is the shared state: isAdReadyToShow and show read it,
 * while destroy and the dismissal lambda clear it. show called before a successful load emits
 * ShowFailed instead of showing.
 */
package com.appodeal.ads.adapters.bidonmediation.interstitial

import android.app.Activity
import com.appodeal.ads.adapters.admobmediation.AdmobImpressionLevelDataMapper
import com.appodeal.ads.adapters.bidonmediation.AdmobFullscreenAdAuctionParams
import com.appodeal.ads.adapters.bidonmediation.ext.asBidonAdValue
import com.appodeal.ads.adapters.bidonmediation.ext.asBidonError
import com.appodeal.ads.adapters.bidonmediation.usecases.GetAdAuctionParamsUseCase
import com.appodeal.ads.adapters.bidonmediation.usecases.GetAdRequestUseCase
import com.appodeal.ads.adapters.bidonmediation.usecases.GetFullScreenContentCallbackUseCase
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.bidon.sdk.adapter.AdAuctionParamSource
import org.bidon.sdk.adapter.AdAuctionParams
import org.bidon.sdk.adapter.AdEvent
import org.bidon.sdk.adapter.AdSource
import org.bidon.sdk.adapter.impl.AdEventFlow
import org.bidon.sdk.adapter.impl.AdEventFlowImpl
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.logs.logging.impl.logInfo
import org.bidon.sdk.stats.StatisticsCollector
import org.bidon.sdk.stats.impl.StatisticsCollectorImpl

internal class AdmobInterstitialImpl(
    private val getAdRequest: GetAdRequestUseCase = GetAdRequestUseCase(),
    private val getFullScreenContentCallback: GetFullScreenContentCallbackUseCase = GetFullScreenContentCallbackUseCase(),
    private val obtainAdAuctionParams: GetAdAuctionParamsUseCase = GetAdAuctionParamsUseCase(),
) : AdSource.Interstitial<AdmobFullscreenAdAuctionParams>,
    AdEventFlow by AdEventFlowImpl(),
    StatisticsCollector by StatisticsCollectorImpl() {

    /**
     * Non-null only from a successful load until destroy or the clearing lambda passed to the
     * full-screen callback; readiness depends on this field alone.
     */
    private var interstitialAd: InterstitialAd? = null

    override fun getAuctionParam(auctionParamsScope: AdAuctionParamSource): Result<AdAuctionParams> {
        return obtainAdAuctionParams(auctionParamsScope, demandAd.adType)
    }

    override fun load(adParams: AdmobFullscreenAdAuctionParams) {
        logInfo(TAG, "Starting with $adParams")
        val adRequest = getAdRequest(adParams)
        // A missing unit id fails at once with LoadFailed and no SDK request, although the ad
        // request has already been built above.
        val adUnitId = adParams.adUnitId ?: run {
            emitEvent(AdEvent.LoadFailed(BidonError.IncorrectAdUnit(demandId, "adUnitId")))
            return
        }
        val requestListener = object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                val impressionLevelData =
                    AdmobImpressionLevelDataMapper.map(interstitialAd.responseInfo)
                logInfo(
                    TAG,
                    "onAdLoaded with responseInfo: $impressionLevelData."
                )
                // A null mapping of the response info counts as no fill even though the SDK
                // reported a load, so the ad is never stored and readiness stays false.
                if (impressionLevelData == null) {
                    val error = BidonError.NoFill(demandId)
                    logInfo(TAG, "onAdFailedToLoad: $error. $this")
                    emitEvent(AdEvent.LoadFailed(error))
                } else {
                    logInfo(TAG, "onAdLoaded: $this")
                    // The reported eCPM wins and the auction price is only a fallback, e.g. ecpm
                    // null with adParams.price 1.5 gives a price of 1.5.
                    setPrice(
                        impressionLevelData.ecpm
                            ?: adParams.price,
                    )
                    setDsp(impressionLevelData.demandSource)
                    // Stored before the UI-thread block runs, so isAdReadyToShow can already be
                    // true before the listeners are attached and Fill is emitted.
                    this@AdmobInterstitialImpl.interstitialAd =
                        interstitialAd
                    adParams.activity.runOnUiThread {
                        interstitialAd.setOnPaidEventListener {
                            // Revenue events are emitted only while ad is non-null at the moment
                            // the SDK reports a paid event, otherwise they are dropped.
                            this@AdmobInterstitialImpl.ad?.let { ad ->
                                emitEvent(
                                    AdEvent.PaidRevenue(
                                        ad,
                                        it.asBidonAdValue(),
                                    )
                                )
                            }
                        }
                        // The last lambda lets the callback clear the stored ad, which is how this
                        // source stops being ready after the callback decides.
                        interstitialAd.fullScreenContentCallback = getFullScreenContentCallback.createCallback(
                            this@AdmobInterstitialImpl,
                            { this@AdmobInterstitialImpl.ad },
                            { this@AdmobInterstitialImpl.interstitialAd = null },
                        )
                        // Fill comes after both listeners are attached, and only when ad is
                        // non-null.
                        this@AdmobInterstitialImpl.ad?.let { ad ->
                            emitEvent(AdEvent.Fill(ad))
                        }
                    }
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                logInfo(TAG, "onAdFailedToLoad: $loadAdError. $this")
                emitEvent(AdEvent.LoadFailed(loadAdError.asBidonError()))
            }
        }
        InterstitialAd.load(adParams.activity, adUnitId, adRequest, requestListener)
    }

    override val isAdReadyToShow: Boolean
        get() = interstitialAd != null

    override fun show(activity: Activity) {
        logInfo(TAG, "Starting show: $this")
        // The ShowFailed branch is reached only when no ad is stored, since show returns Unit.
        interstitialAd?.show(activity) ?: emitEvent(AdEvent.ShowFailed(BidonError.AdNotReady))
    }

    override fun destroy() {
        logInfo(TAG, "destroy $this")
        // Listeners are detached before the reference is dropped so the released ad no longer
        // reports events into this source.
        interstitialAd?.setOnPaidEventListener(null)
        interstitialAd?.fullScreenContentCallback = null
        interstitialAd = null
    }

    companion object {
        private const val TAG = "AdmobInterstitial"
    }
}
