/*
 * Parses a JSON list of per-feature minimum Android versions from remote config and answers
 * whether the running app version meets the minimum for a given feature. Parsed entries go into
 * featureVersionMap, which refresh fills at construction. When the store builds its own
 * RemoteFeatureConfig, refresh also runs whenever a fetch activates changed values. Version checks
 * compare dotted versions one segment at a time. An empty app version, or a feature with no
 * minimum, counts as supported.
 */
package com.syrero.bamboodata.stores

import com.syrero.bamboodata.api.GsonUtil
import com.syrero.bamboodata.models.SyreRoAppFeature

class ForceUpdateStore(
    val config: RemoteFeatureConfig? = null,
    val appVersion: String = ""
) {

    private val featureVersionMap = mutableMapOf<String, String?>()

    /**
     * Only a config created here gets refresh as its update listener. A config passed in is read
     * once, in init, and never triggers a refresh later.
     */
    private val remoteFeatureConfig = config ?: RemoteFeatureConfig { refresh() }

    /**
     * This must follow both property declarations, because refresh reads remoteFeatureConfig and
     * writes featureVersionMap.
     */
    init {
        refresh()
    }

    private fun refresh() {
        val minimumSupportedFeatureVersions: String = remoteFeatureConfig.minimumSupportedFeatureVersions

        // An empty remote value leaves the map unchanged. Refresh only adds or overwrites entries,
        // so a feature dropped from the remote list keeps its old minimum.
        if (minimumSupportedFeatureVersions.isNotEmpty()) {
            run {
                val list: List<MinimumSupportedFeatureVersion> =
                    (GsonUtil.createGson().fromJson(
                        minimumSupportedFeatureVersions,
                        ForceUpdateConfig::class.java
                    ) as ForceUpdateConfig).features
                for (version in list) {
                    featureVersionMap.put(
                        version.name,
                        version.minimumVersionAndroid
                    )
                }
            }
        }
    }

    fun checkMinimumSupportedVersion(appFeature: SyreRoAppFeature): Boolean {
        if (appVersion.isEmpty()) return true
        val requiredVersion: String? = featureVersionMap[appFeature.featureName]
        var isSupportedVersion = true

        // A null minimum, whether the feature is missing from the map or its minimumVersionAndroid
        // is null, means the feature is allowed.
        if (requiredVersion != null) {
            // compareVersions: return value < 0 means that appVersion is older than minimumVersion
            isSupportedVersion = compareVersions(appVersion, requiredVersion) >= 0
        }
        return isSupportedVersion
    }

    /**
     * Missing segments count as "0", so "2" equals "2.0". Numeric segments compare as numbers, so
     * "1.10" is newer than "1.9". If either segment isn't numeric, both compare as strings, so
     * "2a" is greater than "10".
     */
    private fun compareVersions(a: String, b: String): Int {
        val partsA = a.split(".")
        val partsB = b.split(".")
        for (i in 0 until maxOf(partsA.size, partsB.size)) {
            val pa = partsA.getOrElse(i) { "0" }
            val pb = partsB.getOrElse(i) { "0" }
            val na = pa.toLongOrNull()
            val nb = pb.toLongOrNull()
            val result = if (na != null && nb != null) na.compareTo(nb) else pa.compareTo(pb)
            if (result != 0) return result
        }
        return 0
    }
    companion object {
        private var instance: ForceUpdateStore? = null
        private var storedAppVersion: String = ""

        /**
         * Call this before getInstance. The version is copied into each store when it is
         * constructed.
         */
        fun setAppVersion(version: String) {
            this.storedAppVersion = version
        }

        fun getInstance(): ForceUpdateStore {
            return instance ?: ForceUpdateStore(null, storedAppVersion)
        }
    }
}
