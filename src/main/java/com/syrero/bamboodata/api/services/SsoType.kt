/*
 * Lists sign-in kinds and parses their names case-insensitively, falling back to Unknown.
 */
package com.syrero.bamboodata.api.services

enum class SsoType {
    GoogleSso,
    MicrosoftSso,
    Saml,
    Okta,
    OneLogin,
    Unknown;

    /**
     * True for every value except GoogleSso and MicrosoftSso, Unknown included.
     */
    val isStandardSso: Boolean
        get() {
            return this != GoogleSso && this != MicrosoftSso
        }

    companion object {
        /**
         * For example, "okta" and "OKTA" both give Okta.
         */
        fun typeForValue(value: String): SsoType {
            values().forEach { ssoType ->
                if (ssoType.name.lowercase() == value.lowercase()) {
                    return ssoType
                }
            }

            return Unknown
        }
    }
}
