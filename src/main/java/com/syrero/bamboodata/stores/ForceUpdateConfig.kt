/*
 * Carries a list of minimum supported feature versions, empty by default.
 */
package com.syrero.bamboodata.stores

data class ForceUpdateConfig(
    val features: List<MinimumSupportedFeatureVersion> = listOf()
)
