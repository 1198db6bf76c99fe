package com.syrero.bamboodata.stores

/**
 * A null minimumVersionAndroid means no Android minimum; name is matched against
 * SyreRoAppFeature.featureName.
 */
data class MinimumSupportedFeatureVersion(val name: String, val minimumVersionAndroid: String?)
