// Stand-in for the mediation SDK.
package org.bidon.sdk.adapter

import android.app.Activity
import org.bidon.sdk.adapter.impl.AdEventFlow
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.stats.StatisticsCollector

enum class AdType { Banner, Interstitial }

data class DemandAd(val adType: AdType)

data class Ad(val price: Double, val dsp: String?)

data class AdValue(val adRevenue: Double, val currency: String)

interface AdAuctionParams

class AdAuctionParamSource(val activity: Activity, val pricefloor: Double, val adUnitId: String?)

sealed interface AdEvent {
    data class Fill(val ad: Ad) : AdEvent
    data class LoadFailed(val cause: BidonError) : AdEvent
    data class PaidRevenue(val ad: Ad, val adValue: AdValue) : AdEvent
    data class Shown(val ad: Ad) : AdEvent
    data class Closed(val ad: Ad) : AdEvent
    data class ShowFailed(val cause: BidonError) : AdEvent
}

interface AdSource<T : AdAuctionParams> : AdEventFlow, StatisticsCollector {
    val isAdReadyToShow: Boolean
    fun getAuctionParam(auctionParamsScope: AdAuctionParamSource): Result<AdAuctionParams>
    fun load(adParams: T)
    fun destroy()

    interface Interstitial<T : AdAuctionParams> : AdSource<T> { fun show(activity: Activity) }
}

interface InterstitialProvider<T : AdAuctionParams> { fun interstitial(): AdSource.Interstitial<T> }
