/*
 * Builds the navigation directions that lead on from the password step of login: a plain action
 * back to email login, a delegated reset-password action, and a private data class that carries
 * the MFA request and an SMS-sent flag to the one-time code screen. Its arguments getter builds a
 * new Bundle on each read. It chooses Parcelable or Serializable storage for the request by
 * checking the MfaRequest class at runtime.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syrero.bamboodata.IdRes
import com.syrero.bamboodata.LoginNavActions
import com.syrero.bamboodata.models.authentication.MfaRequest
import java.io.Serializable

class MfaNavDirections private constructor() {
    companion object {
        fun actionToEmailLogin(): NavDirections = ActionOnlyNavDirections(IdRes.actionToEmailLogin)

        /**
         * smsAlreadySent defaults to false, so callers that leave it out produce a Bundle with
         * "smsAlreadySent" set to false.
         */
        fun actionToOneTimeCode(
            request: MfaRequest,
            smsAlreadySent: Boolean = false
        ): NavDirections = ActionEmailPasswordFragmentToOneTimeCodeFragment(request, smsAlreadySent)

        fun actionToEmailLink(email: String, companyColor: Int, isExpiredLink: Boolean = false) =
            LoginNavActions.resetPasswordAction(email, companyColor, isExpiredLink)
    }

    private data class ActionEmailPasswordFragmentToOneTimeCodeFragment(
        val request: MfaRequest,
        val smsAlreadySent: Boolean
    ) : NavDirections {
        override val actionId: Int = IdRes.actionEmailPasswordToOneTimeCode

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a type that implements both interfaces is stored
                // with putParcelable. If the type implements neither, reading the arguments throws
                // instead of navigating.
                if (Parcelable::class.java.isAssignableFrom(MfaRequest::class.java)) {
                    result.putParcelable("request", this.request as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MfaRequest::class.java)) {
                    result.putSerializable("request", this.request as Serializable)
                } else {
                    throw UnsupportedOperationException(MfaRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("smsAlreadySent", this.smsAlreadySent)
                return result
            }
    }
}
