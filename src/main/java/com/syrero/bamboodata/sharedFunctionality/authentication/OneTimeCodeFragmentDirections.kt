/*
 * Builds the navigation action that leads from the one-time-code screen to the MFA options bottom
 * sheet, carrying an MfaRequest. The outer class cannot be constructed, so callers get the
 * directions only through the companion factory. The action's arguments are rebuilt into a new
 * Bundle on each read.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syrero.bamboodata.R
import com.syrero.bamboodata.models.authentication.MfaRequest
import java.io.Serializable

class OneTimeCodeFragmentDirections private constructor() {
    private data class ActionOneTimeCodeFragmentToMfaOptionsBottomSheet(
        val request: MfaRequest
    ) : NavDirections {
        override val actionId: Int = R.id.action_oneTimeCodeFragment_to_mfaOptionsBottomSheet

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a request type that implements both interfaces
                // is stored as Parcelable. The destination must read the "request" key with the
                // matching getter.
                if (Parcelable::class.java.isAssignableFrom(MfaRequest::class.java)) {
                    result.putParcelable("request", this.request as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MfaRequest::class.java)) {
                    result.putSerializable("request", this.request as Serializable)
                } else {
                    // This branch runs only when MfaRequest implements neither interface. The
                    // failure shows up when navigation reads the arguments, not when the action is
                    // created.
                    throw UnsupportedOperationException(MfaRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * The result is typed as NavDirections, so callers never see the private action class.
         */
        public fun actionToMfaOptionsBottomSheet(request: MfaRequest): NavDirections =
                ActionOneTimeCodeFragmentToMfaOptionsBottomSheet(request)
    }
}
