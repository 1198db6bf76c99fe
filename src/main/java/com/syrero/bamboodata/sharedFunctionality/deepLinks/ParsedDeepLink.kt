/*
 * Holds the outcome of parsing a link: company domain, environment, link type, the type's
 * extracted values and the link itself.
 */
package com.syrero.bamboodata.sharedFunctionality.deepLinks

import android.net.Uri
import com.syrero.bamboodata.BambooEnvironment

data class ParsedDeepLink(val domain: String?,
                          val environment: BambooEnvironment?,
                          val type: DeepLinkType,
                          val data: Map<String, String>,
                          val originalLink: Uri?) {
    companion object {
        /**
         * Used when there is no link at all.
         */
        fun empty(): ParsedDeepLink {
            return ParsedDeepLink(
                domain = null,
                environment = null,
                type = DeepLinkType.Unknown,
                data = mapOf(),
                originalLink = null
            )
        }

        /**
         * Like empty, but keeps the given link, as resolve does when the Firebase lookup fails.
         */
        fun fromLink(originalLink: Uri?): ParsedDeepLink {
            return ParsedDeepLink(
                domain = null,
                environment = null,
                type = DeepLinkType.Unknown,
                data = mapOf(),
                originalLink = originalLink
            )
        }
    }
}
