// Stand-in for the Google Mobile Ads SDK: loads wait for the one playing the network.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.*

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

class InterstitialAd(val responseInfo: ResponseInfo) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    var paidListener: OnPaidEventListener? = null
    fun setOnPaidEventListener(listener: OnPaidEventListener?) { paidListener = listener }
    fun show(activity: Activity) { fullScreenContentCallback?.onAdShowedFullScreenContent() }

    companion object {
        val requests = mutableListOf<Pair<String, InterstitialAdLoadCallback>>()
        /**
         * This stub only records the request, whereas the real SDK fetches an ad and calls back.
         */
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            requests += adUnitId to callback
        }
    }
}
