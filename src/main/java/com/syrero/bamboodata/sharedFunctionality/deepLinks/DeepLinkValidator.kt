/*
 * Resolves raw links through Firebase Dynamic Links and decides whether a parsed link can be acted
 * on. resolve snapshots the stored company domain, environment and login state, then fetches the
 * dynamic link asynchronously. It parses the result, validates it against that snapshot and hands
 * the status and parsed link to the callback. A QR code login is checked as if logged out, and a
 * complete one clears the current session before the callback.
 */
package com.syrero.bamboodata.sharedFunctionality.deepLinks

import android.net.Uri
import com.syrero.bamboodata.BambooEnvironment
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.controllers.EmployeeController
import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.bamboodata.stores.CompanyStore
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.deeplinks.DeepLinkStatus

internal class DeepLinkValidator(
    private val deepLink: ParsedDeepLink
) {

    fun validate(
        domain: String,
        environment: BambooEnvironment,
        isLoggedIn: Boolean
    ): DeepLinkStatus {
        // Checks run in order, and the first match decides the status.
        if (deepLink.type == DeepLinkType.Unknown) {
            return DeepLinkStatus.UnknownLinkType
        }

        return if (deepLink.domain.isNullOrEmpty() || deepLink.environment == null) {
            DeepLinkStatus.MissingData
        } else if (
            isLoggedIn &&
            (domain != deepLink.domain || environment != deepLink.environment)
        ) {
            DeepLinkStatus.LoggedInDomainOrEnvChanged
        } else if (isLoggedIn && deepLink.type.isPreLogin()) {
            DeepLinkStatus.LoggedInPreLogin
        } else if (!isLoggedIn && environment != deepLink.environment) {
            DeepLinkStatus.LoggedOutEnvChanged
        } else if (!deepLink.type.hasRequiredData(deepLink.data)) {
            DeepLinkStatus.MissingData
        } else {
            DeepLinkStatus.Valid
        }
    }

    companion object {
        fun resolve(
            uri: Uri,
            callback: (DeepLinkStatus, ParsedDeepLink) -> Unit,
        ) {
            var currentDomain = CompanyStore.companyDomain
            val currentEnvironment = ServiceFactory.environment
            var isLoggedIn = AuthenticationStore.isLoggedIn
            FirebaseDynamicLinks.getInstance().getDynamicLink(uri)
                .addOnSuccessListener { pendingDynamicLink ->
                    val parser = DeepLinkParser(deepLink = pendingDynamicLink?.link)
                    val deepLink = parser.parse()
                    val isQrCodeLogin = deepLink.type == DeepLinkType.QrCode
                    if (isQrCodeLogin) {
                        isLoggedIn = false
                        currentDomain = ""
                    }
                    val validator = DeepLinkValidator(deepLink)
                    val status = validator.validate(
                        domain = currentDomain,
                        environment = currentEnvironment,
                        isLoggedIn = isLoggedIn
                    )
                    // A QR code login replaces the current session once the link is complete
                    if (isQrCodeLogin && status != DeepLinkStatus.MissingData) {
                        AuthenticationStore.clearAuthInfo()
                        EmployeeController.store.onLogout(true)
                    }
                    callback(status, deepLink)
                }
                .addOnFailureListener {
                    // On failure the raw uri is kept in an Unknown-typed result.
                    callback(DeepLinkStatus.MissingData, ParsedDeepLink.fromLink(uri))
                }
        }

        fun resolveFromString(
            fullDeepLink: String,
            callback: (DeepLinkStatus, ParsedDeepLink) -> Unit
        ) {
            val uri = Uri.parse(fullDeepLink)
            resolve(uri, callback)
        }
    }
}
