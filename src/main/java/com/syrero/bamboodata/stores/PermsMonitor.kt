/*
 * Tracks how often a permission prompt was denied, as a count persisted under the given key. One
 * denial means it was ever denied. Two or more mean it is permanently denied. The companion holds
 * one monitor per permission.
 */
package com.syrero.bamboodata.stores

class PermsMonitor(permsPromptCountKey: String) {
    private var permsPromptCount by Cacheable(permsPromptCountKey, 0)

    val werePermsEverDenied get() = permsPromptCount > 0
    val arePermsPermanentlyDenied get() = permsPromptCount > 1

    /**
     * @return If perms are now permanently denied
     */
    fun recordPermsDenial(): Boolean {
        // The first denial returns false and the second returns true.
        permsPromptCount += 1
        return arePermsPermanentlyDenied
    }

    companion object {
        val camera = PermsMonitor("cameraPermsPromptCount")
        val pushNotifications = PermsMonitor("pushNotificationPermsPromptCount")
        val calendar = PermsMonitor("calendarPermsPromptCount")
        val location = PermsMonitor("locationPermsPromptCount")
    }
}
