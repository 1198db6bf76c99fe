package com.syrero.bamboodata.models

abstract class FeatureConfiguration(
        val value: String?,
        val label: String?,
        val enabled: Boolean?
) {
    /**
     * Checks if the provided configuration matches this one: it must be of the same type
     * and have an equal value, label and enabled state.
     */
    open fun matches(other: FeatureConfiguration?): Boolean {
        if (other == null) return false
        // Exact runtime classes are compared, so a subclass never matches its parent even with
        // equal value, label and enabled.
        if (other.javaClass != javaClass) return false
        if (value != other.value) return false
        if (label != other.label) return false
        if (enabled != other.enabled) return false
        // If it passed all of our requirements above, then return true
        return true
    }
}
