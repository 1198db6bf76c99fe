/*
 * Decides whether each FeatureToggle is on by combining local overrides, stored as JSON in the
 * default preferences, with release levels from RemoteFeatureConfig and the company's release
 * level. Overrides are loaded once on first use, rewritten by toggle and resetToggles, and
 * consulted before any remote value. Every path that can change an outcome ends in
 * reRegisterIfNeeded, which compares the registration toggle values with the last ones seen and
 * refreshes push notifications only when they differ.
 */
package com.syrero.bamboodata.stores

import logging.Logger
import androidx.preference.PreferenceManager
import com.syrero.bamboodata.BaseApplication
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import app.notifications.PushNotificationManager

object FeatureToggleManager {
    private const val mapKey = "BambooFeatureToggles"

    private var localFeatureToggles = mapOf<String, Boolean>()
    private var lastRegistrationValues by CacheableMap(
        "lastRegistrationToggleValues",
        FeatureToggle.getDefaultRegistrationValues(),
        object : TypeToken<Map<String, Boolean>>() {}.type
    )

    /**
     * Declared before remoteFeatureConfig so the callback reference is already set when that
     * constructor receives it.
     */
    private val onRemoteFeatureDownload = ::reRegisterIfNeeded
    private val remoteFeatureConfig = RemoteFeatureConfig(onRemoteFeatureDownload)

    private val preferences get() = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext())

    init {
        Logger.log("init")
        loadLocalValues()
        Logger.log(lastRegistrationValues.toString())
    }

    private fun loadLocalValues() {
        val (shouldSave, localValues) = readLocalValues()

        localFeatureToggles = localValues
        if (shouldSave) {
            saveFeatureToggles()
        }
    }

    internal fun reRegisterIfNeeded() {
        val registrationValues = readRegistrationValues()

        // Map equality means a refresh happens only when some registration toggle's value has
        // changed.
        if (lastRegistrationValues != registrationValues) {
            lastRegistrationValues = registrationValues
            PushNotificationManager.refreshNotifications()
        }
    }

    /**
     * Gets local values. Returns [saveNeeded] if bad data was loaded that required resetting.
     */
    private fun readLocalValues(): Pair<Boolean, Map<String, Boolean>> {
        val toggles = mutableMapOf<String, Boolean>()
        var saveNeeded = false

        // With nothing stored this parses "{}", which gives an empty map.
        val typeAdapter =
            JSONObject(
                preferences.getString(mapKey, JSONObject().toString()) ?: ""
            )

        val toggleKeys = typeAdapter.keys()
        while (toggleKeys.hasNext()) {
            val key = toggleKeys.next()
            // Keys for toggles that no longer exist are dropped and force a rewrite: a stored
            // {"darkMode":true,"oldFlag":false} loads as {darkMode=true} with saveNeeded true. A
            // non-boolean value would fail the cast.
            if (FeatureToggle.entries.map { it.getToggleName() }.contains(key)) {
                toggles[key] = typeAdapter[key] as Boolean
            } else {
                saveNeeded = true
            }
        }

        return saveNeeded to toggles
    }

    /**
     * Reads with locking off, using the same rules as valueFor.
     */
    private fun readRegistrationValues() =
        FeatureToggle.entries
            .filter { it.getRequiresDeviceRegistration() }
            .associate { it.getToggleName() to valueFor(it, false) }

    private fun saveFeatureToggles() {
        // The whole override map is written back as one JSON string under mapKey.
        val serializedToggles = JSONObject(localFeatureToggles).toString()
        val editor = preferences.edit()
        editor.remove(mapKey).apply()
        editor.putString(mapKey, serializedToggles)
        editor.apply()
    }

    fun backendLevelForToggle(toggle: FeatureToggle): ReleaseLevel = remoteFeatureConfig.backendLevelForToggle(toggle)

    fun onReleaseLevelChanged() {
        Logger.log("release changed")
        reRegisterIfNeeded()
    }

    fun resetToggles() {
        // Removing the map and then reloading leaves no overrides, so every toggle falls back to
        // the remote and default rules.
        preferences.edit().remove(mapKey).apply()
        loadLocalValues()
        remoteFeatureConfig.clearLocks()
        reRegisterIfNeeded()
    }

    fun toggle(toggle: FeatureToggle) {
        Logger.log("toggled ${toggle.getToggleName()}")
        // Turns the flipped current effective value, remote levels included, into a local
        // override: a toggle the backend has ON with no override becomes false.
        val value = valueFor(toggle, false)
        localFeatureToggles = localFeatureToggles.toMutableMap().also {
            it[toggle.getToggleName()] = !value
        }
        remoteFeatureConfig.unlockFeature(toggle)
        saveFeatureToggles()
        reRegisterIfNeeded()
    }

    fun valueFor(toggle: FeatureToggle, locking: Boolean): Boolean {
        // A local override always wins over remote levels.
        localFeatureToggles[toggle.getToggleName()]?.let { return it }

        val toggleLevel = remoteFeatureConfig.backendLevelForToggle(toggle, locking)
        // An explicit OFF or ON from the backend decides first, then the default. Otherwise the
        // toggle is on only when both levels are known and the toggle's levelValue is at least the
        // company's; a toggle at 2 with a company at 3 is off.
        return when {
            toggleLevel == ReleaseLevel.OFF -> false
            toggleLevel == ReleaseLevel.ON -> true
            toggle.isEnabledByDefault() -> true
            toggleLevel == ReleaseLevel.Unknown -> false
            CompanyStore.releaseLevel == ReleaseLevel.Unknown -> false
            toggleLevel.levelValue < CompanyStore.releaseLevel.levelValue -> false
            else -> true
        }
    }
}
