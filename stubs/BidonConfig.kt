// Stand-in for the mediation SDK.
package org.bidon.sdk.config

sealed interface BidonError {
    data class IncorrectAdUnit(val demandId: String, val message: String) : BidonError
    data class NoFill(val demandId: String? = null) : BidonError
    data class NetworkError(val message: String) : BidonError
    data object AdNotReady : BidonError
}
