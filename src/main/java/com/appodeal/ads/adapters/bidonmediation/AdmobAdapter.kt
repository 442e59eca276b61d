/*
 * Hands the mediation SDK a new interstitial source on each call and defines the parameters that
 * source loads with; price is filled from the auction's price floor.
 */
package com.appodeal.ads.adapters.bidonmediation

import android.app.Activity
import com.appodeal.ads.adapters.bidonmediation.interstitial.AdmobInterstitialImpl
import org.bidon.sdk.adapter.*

class AdmobAdapter : InterstitialProvider<AdmobFullscreenAdAuctionParams> {
    override fun interstitial(): AdSource.Interstitial<AdmobFullscreenAdAuctionParams> = AdmobInterstitialImpl()
}

data class AdmobFullscreenAdAuctionParams(val activity: Activity, val adUnitId: String?, val price: Double) : AdAuctionParams
