// Stand-in for the mediation SDK.
package org.bidon.sdk.logs.logging.impl

fun logInfo(tag: String, message: String) { android.util.Log.i(tag, message) }
