/*
 * Holds the steps the interstitial source relies on: building auction parameters, building an ad
 * request, and a full-screen callback that turns ad network show events into mediation events. The
 * callback keeps no ad of its own; it reads and clears the current ad only through the two lambdas
 * it is given.
 */
package com.appodeal.ads.adapters.bidonmediation.usecases

import com.appodeal.ads.adapters.bidonmediation.AdmobFullscreenAdAuctionParams
import com.appodeal.ads.adapters.bidonmediation.ext.asBidonError
import com.google.android.gms.ads.*
import org.bidon.sdk.adapter.*
import org.bidon.sdk.adapter.impl.AdEventFlow

internal class GetAdAuctionParamsUseCase {
    operator fun invoke(scope: AdAuctionParamSource, adType: AdType): Result<AdAuctionParams> = runCatching {
        // Only Banner is rejected, and runCatching turns the exception into a failed Result
        // instead of throwing it.
        require(adType != AdType.Banner) { "$adType is not fullscreen" }
        AdmobFullscreenAdAuctionParams(scope.activity, scope.adUnitId, scope.pricefloor)
    }
}

internal class GetAdRequestUseCase {
    operator fun invoke(adParams: AdmobFullscreenAdAuctionParams) = AdRequest.Builder().build()
}

internal class GetFullScreenContentCallbackUseCase {
    // An interstitial shows once.
    fun createCallback(adEventFlow: AdEventFlow, getAd: () -> Ad?, clearAd: () -> Unit) = object : FullScreenContentCallback() {
        // Shown is emitted only if getAd still returns an ad after clearAd has run.
        override fun onAdShowedFullScreenContent() {
            clearAd()
            getAd()?.let { adEventFlow.emitEvent(AdEvent.Shown(it)) }
        }

        override fun onAdDismissedFullScreenContent() {
            // Dismissal clears nothing, since clearing already happened when the ad was shown.
            getAd()?.let { adEventFlow.emitEvent(AdEvent.Closed(it)) }
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // The failure event carries only the converted error and no ad.
            clearAd()
            adEventFlow.emitEvent(AdEvent.ShowFailed(adError.asBidonError()))
        }
    }
}
