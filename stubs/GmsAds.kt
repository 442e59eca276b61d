// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads

import android.os.Bundle

class AdRequest {
    class Builder { fun build() = AdRequest() }
    companion object { const val ERROR_CODE_NO_FILL = 3 }
}

data class AdError(val code: Int, val message: String)

/**
 * In this stub LoadAdError is AdError itself; in Google Mobile Ads it is a subclass.
 */
typealias LoadAdError = AdError

data class AdValue(val valueMicros: Long, val currencyCode: String)

fun interface OnPaidEventListener { fun onPaidEvent(adValue: AdValue) }

class AdapterResponseInfo(val adSourceName: String)

class ResponseInfo(val loadedAdapterResponseInfo: AdapterResponseInfo?, val responseExtras: Bundle)

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}
