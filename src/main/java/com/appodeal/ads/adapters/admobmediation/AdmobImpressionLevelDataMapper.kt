/*
 * Reduces an ad network response to its ad source name and ecpm, and gives null when no adapter
 * response was loaded.
 */
package com.appodeal.ads.adapters.admobmediation

import com.google.android.gms.ads.ResponseInfo

data class AdmobImpressionLevelData(val demandSource: String, val ecpm: Double?)

object AdmobImpressionLevelDataMapper {
    @Suppress("DEPRECATION")
    fun map(responseInfo: ResponseInfo) = responseInfo.loadedAdapterResponseInfo?.let {
        // An ecpm extra that is absent or not a number becomes null.
        AdmobImpressionLevelData(it.adSourceName, (responseInfo.responseExtras.get("ecpm") as? Number)?.toDouble())
    }
}
