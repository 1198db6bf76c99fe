/*
 * Adds a password-login flag to a feature configuration, and two configurations match only if that
 * flag is also equal.
 */
package com.syrero.bamboodata.models

class SSOFeatureConfiguration(value: String?, label: String?, enabled: Boolean?, val allowPasswordLogin: Boolean?) : FeatureConfiguration(value, label, enabled) {

    override fun matches(other: FeatureConfiguration?): Boolean {
        // Any other type becomes null here, so a non-SSO configuration passes this check only when
        // allowPasswordLogin is null.
        val otherConfig = if (other is SSOFeatureConfiguration) other else null
        val allowPasswordLoginMatches = otherConfig?.allowPasswordLogin == allowPasswordLogin
        return allowPasswordLoginMatches && super.matches(other)
    }
}
