/*
 * Turns a RemoteAuthFailureType into the resources of the no-access screen. Every property is a
 * getter that re-runs a when over the one failure type fixed at construction, so nothing is cached
 * and each value follows that type.
 */
package app.auth2

import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.models.startup.RemoteAuthFailureType

/**
 * What the "no access" screen shows for a failed remote authentication: title, message, image,
 * and whether Retry is offered. Retry is hidden where only a new login helps.
 */
class ViewState(val failureType: RemoteAuthFailureType) {

    val titleRes: Int
        get() = when (failureType) {
            // Reachability takes the reachability texts instead of a no-access title; Server and
            // Unknown are matched with is, so any instance of those types shares the server texts.
            RemoteAuthFailureType.Reachability -> StringRes.reachabilityTitle
            RemoteAuthFailureType.LockedOut -> StringRes.noAccessLockedOutTitle
            RemoteAuthFailureType.RefreshTokenMissingOrExpired -> StringRes.noAccessSessionExpiredTitle
            RemoteAuthFailureType.EnvironmentMismatch -> StringRes.noAccessEnvironmentTitle
            RemoteAuthFailureType.MobileAppDisabled -> StringRes.noAccessAppDisabledTitle
            RemoteAuthFailureType.QrCodeFailed -> StringRes.noAccessQrCodeTitle
            is RemoteAuthFailureType.Server, is RemoteAuthFailureType.Unknown -> StringRes.noAccessServerTitle
        }

    val messageRes: Int
        get() = when (failureType) {
            RemoteAuthFailureType.Reachability -> StringRes.reachabilityDetail
            RemoteAuthFailureType.LockedOut -> StringRes.noAccessLockedOutMessage
            RemoteAuthFailureType.RefreshTokenMissingOrExpired -> StringRes.noAccessSessionExpiredMessage
            RemoteAuthFailureType.EnvironmentMismatch -> StringRes.noAccessEnvironmentMessage
            RemoteAuthFailureType.MobileAppDisabled -> StringRes.noAccessAppDisabledMessage
            // QrCodeFailed pairs the QR code title with the expired message.
            RemoteAuthFailureType.QrCodeFailed -> StringRes.qrCodeExpiredMessage
            is RemoteAuthFailureType.Server, is RemoteAuthFailureType.Unknown -> StringRes.noAccessServerMessage
        }

    val imageRes: Int
        get() = when (failureType) {
            // Only these two types show the lock icon; every other type gets the error drawable.
            RemoteAuthFailureType.LockedOut, RemoteAuthFailureType.RefreshTokenMissingOrExpired -> DrawableRes.ic_lock_24dp
            else -> DrawableRes.error_drawable
        }

    val isButtonHidden: Boolean
        get() = when (failureType) {
            // Retry is shown for these three only; LockedOut, for example, falls to else and hides
            // it.
            RemoteAuthFailureType.Reachability,
            is RemoteAuthFailureType.Server,
            is RemoteAuthFailureType.Unknown -> false
            else -> true
        }
}
