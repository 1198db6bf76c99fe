/*
 * Turns an optional link into a ParsedDeepLink. The first host label becomes the domain, the host
 * selects the environment, and the path after its first slash selects the type, which then
 * extracts its own values. A null link yields the empty result.
 */
package com.syrero.bamboodata.sharedFunctionality.deepLinks

import android.net.Uri
import com.syrero.bamboodata.BambooEnvironment

internal class DeepLinkParser(
    private val deepLink: Uri?
) {

    fun parse(): ParsedDeepLink {
        return deepLink?.let { origLink ->
            origLink.run {
                // The first label of the host is the company domain
                val deepLinkDomain = host?.split(".")?.first()
                val environment = BambooEnvironment.fromHost(host ?: "")
                // The local path is not in scope in its own initializer, so this reads the Uri's
                // path. For example "/jobs/42" becomes "jobs/42", which selects HiringJob.
                val path = DeepLinkType.fromPath(path?.substringAfter('/') ?: "")
                ParsedDeepLink(
                    domain = deepLinkDomain,
                    environment = environment,
                    type = path,
                    data = path.extractData(this),
                    originalLink = origLink
                )
            }
        } ?: ParsedDeepLink.empty()
    }

}
