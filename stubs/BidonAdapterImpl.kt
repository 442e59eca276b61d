// Stand-in for the mediation SDK.
package org.bidon.sdk.adapter.impl

import org.bidon.sdk.adapter.AdEvent

interface AdEventFlow {
    val events: List<AdEvent>
    fun emitEvent(event: AdEvent)
}

class AdEventFlowImpl : AdEventFlow {
    override val events = mutableListOf<AdEvent>()
    override fun emitEvent(event: AdEvent) { events += event }
}
