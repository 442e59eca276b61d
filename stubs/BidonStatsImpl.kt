// Stand-in for the mediation SDK.
package org.bidon.sdk.stats.impl

import org.bidon.sdk.adapter.*
import org.bidon.sdk.stats.StatisticsCollector

class StatisticsCollectorImpl : StatisticsCollector {
    override lateinit var demandId: String
    override lateinit var demandAd: DemandAd
    override var ad: Ad? = null
    override fun setPrice(price: Double) { ad = Ad(price, ad?.dsp) }
    override fun setDsp(dsp: String?) { ad = ad?.copy(dsp = dsp) }
}
