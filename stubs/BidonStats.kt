// Stand-in for the mediation SDK.
package org.bidon.sdk.stats

import org.bidon.sdk.adapter.*

interface StatisticsCollector {
    var demandId: String
    var demandAd: DemandAd
    val ad: Ad?
    fun setPrice(price: Double)
    fun setDsp(dsp: String?)
}
