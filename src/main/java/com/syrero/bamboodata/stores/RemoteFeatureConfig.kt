/*
 * Wraps the Firebase Remote Config singleton. Construction applies fetch settings, then fetches
 * and activates values, calling the listener only when activation changed them. Toggle lookups pin
 * the first level read for each feature, so later reads stay stable across fetches until
 * unlockFeature or clearLocks. Other keys are read as plain strings.
 */
package com.syrero.bamboodata.stores

import logging.Logger

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteFeatureConfig(private val updatedListener: () -> Unit) {

    private val syncLock = Object()

    init {
        // Apply the fetch settings, then fetch the remote values and notify the listener when they changed.
        remoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().apply {
            // Fetches are throttled to at most one per hour.
            setMinimumFetchIntervalInSeconds(60L * 60)
            setFetchTimeoutInSeconds(0L)
        }.build()).addOnCompleteListener {
            remoteConfig.fetchAndActivate().addOnCompleteListener { task: Task<Boolean> ->
                if (task.isSuccessful) {
                    // The result is true only when newly fetched values were activated. Unchanged
                    // values skip the listener.
                    val updated: Boolean = task.result!!
                    if (updated) {
                        updatedListener()
                    }
                    Logger.debug("Config params updated: $updated")
                } else {
                    Logger.error("Config FETCH ERROR ${task.exception}")
                }
            }
        }
    }

    // Release levels locked per feature.
    private val lockedFeatures = mutableMapOf<FeatureToggle,ReleaseLevel>()
    /**
     * With shouldLock false, an unlocked feature is read fresh and not pinned. A feature that is
     * already locked always returns its locked level.
     */
    fun backendLevelForToggle(feature: FeatureToggle, shouldLock: Boolean = true): ReleaseLevel {
        synchronized(syncLock) {
            // A key missing from remote config reads as an empty string, which maps to Unknown.
            return lockedFeatures[feature] ?: remoteConfig.getString(feature.getToggleName()).let {
                val value = ReleaseLevel.getLevelForValue(it)

                if (shouldLock) {
                    lockFeature(feature, value)
                }

                value
            }
        }
    }

    fun getAskHRLegalText(): String {
        val text: String = remoteConfig.getString("askHrLegalText")
        return text
    }

    val minimumSupportedFeatureVersions: String
        get() = remoteConfig.getString("forceUpdateMinimumVersions")

    private fun lockFeature(feature: FeatureToggle, level: ReleaseLevel) {
        // The monitor is reentrant, so this works while backendLevelForToggle already holds
        // syncLock.
        synchronized(syncLock) {
            lockedFeatures[feature] = level
        }
    }

    fun clearLocks() {
        synchronized(syncLock) {
            lockedFeatures.clear()
        }
    }

    fun unlockFeature(feature: FeatureToggle) {
        synchronized(syncLock) {
            lockedFeatures.remove(feature)
        }
    }

    fun getString(remoteConfigKey: String): String = remoteConfig.getString(remoteConfigKey)

    /**
     * Each access fetches the Firebase singleton again, not a cached reference.
     */
    private val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

}
