/*
 * Converts ad network revenue and errors into mediation SDK types; micros become currency units,
 * so 1_500_000 gives 1.5.
 */
package com.appodeal.ads.adapters.bidonmediation.ext

import com.google.android.gms.ads.*
import org.bidon.sdk.config.BidonError

internal fun AdValue.asBidonAdValue() = org.bidon.sdk.adapter.AdValue(valueMicros / 1_000_000.0, currencyCode)

internal fun AdError.asBidonError(): BidonError =
    if (code == AdRequest.ERROR_CODE_NO_FILL) BidonError.NoFill() else BidonError.NetworkError(message)
