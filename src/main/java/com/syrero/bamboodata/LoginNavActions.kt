/*
 * Builds NavDirections objects for the login screens. Each factory function in NavActionFactory
 * returns one of two things: an ActionOnlyNavDirections that carries only an action id, or an
 * instance of a private action class that packs its constructor values into a Bundle under fixed
 * keys. The action classes compare and hash by those values, so two directions of the same class
 * built from the same inputs are equal.
 */
package com.syrero.bamboodata

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syrero.bamboodata.models.authentication.MfaRequest
import java.io.Serializable

class LoginNavActions {
    companion object NavActionFactory {
        /**
         * Both values go into the arguments Bundle under the keys "ticketId" and "secret".
         */
        fun createPasswordAction(ticketId: String, secret: String): NavDirections {
            return CreatePasswordAction(ticketId, secret)
        }

        /**
         * homeAction, backAction and closeAction each carry only an action id and pass no
         * arguments.
         */
        fun homeAction(): NavDirections = ActionOnlyNavDirections(IdRes.actionHome)

        /**
         * The company-domain step, reached from a link that names only the company.
         */
        fun companyOnly(): NavDirections = CompanyOnlyAction()

        fun backAction(): NavDirections = ActionOnlyNavDirections(IdRes.actionBack)

        fun closeAction(): NavDirections =  ActionOnlyNavDirections(IdRes.actionClose)

        /**
         * email, companyColor and isExpiredLink are passed through unchanged, and the destination
         * reads them under the keys set in ResetPasswordAction.arguments.
         */
        fun resetPasswordAction(email: String, companyColor: Int, isExpiredLink: Boolean): NavDirections {
            return ResetPasswordAction(email, companyColor, isExpiredLink)
        }

        /**
         * Reading arguments on the returned directions throws UnsupportedOperationException if
         * MfaRequest is neither Parcelable nor Serializable.
         */
        fun setSmsNumberAction(request: MfaRequest): NavDirections {
            return SetSmsNumberAction(request)
        }
    }

    private class CreatePasswordAction(
        private val ticketId: String,
        private val secret: String
    ) : NavDirections {
        /**
         * This is a getter, so every read builds a new Bundle from the fields rather than reusing
         * a cached one.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("ticketId", ticketId)
                putString("secret", secret)
            }
        override val actionId: Int = IdRes.actionCreatePassword

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreatePasswordAction) return false

            if (ticketId != other.ticketId) return false
            if (secret != other.secret) return false

            return true
        }

        /**
         * Combines the hashes of ticketId and then secret with the multiplier 31, covering the
         * same two fields that equals compares.
         */
        override fun hashCode(): Int {
            var result = ticketId.hashCode()
            result = 31 * result + secret.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionGlobalCreatePasswordFragment(ticketId=$ticketId, secret=$secret)"
        }
    }

    private class ResetPasswordAction(
        private val email: String,
        private val companyColor: Int,
        private val isExpiredLink: Boolean
    ) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("email", email)
                putInt("companyColor", companyColor)
                putBoolean("isExpiredLink", isExpiredLink)
            }
        override val actionId: Int = IdRes.actionResetPassword

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResetPasswordAction) return false

            if (email != other.email) return false
            if (companyColor != other.companyColor) return false
            if (isExpiredLink != other.isExpiredLink) return false

            return true
        }

        /**
         * Int.hashCode is the value itself, and Boolean.hashCode is 1231 for true or 1237 for
         * false. With an email hash h, color 5 and true, the result is (31h + 5) * 31 + 1231 =
         * 961h + 1386.
         */
        override fun hashCode(): Int {
            var result = email.hashCode()
            result = 31 * result + companyColor.hashCode()
            result = 31 * result + isExpiredLink.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionGlobalResetPasswordFragment(email=$email, companyColor=$companyColor, isExpiredLink=$isExpiredLink)"
        }
    }

    /**
     * The domain step in company mode: the destination reads "isSAMLLogin", always false here.
     */
    private class CompanyOnlyAction : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("isSAMLLogin", false)
            }
        override val actionId: Int = IdRes.actionCompanyOnly

        /**
         * Any CompanyOnlyAction equals any other because it holds no state, and hashCode returns
         * the fixed actionId to stay consistent with that.
         */
        override fun equals(other: Any?): Boolean = other is CompanyOnlyAction

        override fun hashCode(): Int = actionId

        override fun toString(): String = "ActionGlobalDomainLoginFragment(isSAMLLogin=false)"
    }

    private class SetSmsNumberAction(
        private val request: MfaRequest
    ) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                // The check runs against the MfaRequest class at runtime, so Parcelable wins when
                // the type implements both interfaces. If it implements neither, reading arguments
                // throws.
                if (Parcelable::class.java.isAssignableFrom(MfaRequest::class.java)) {
                    putParcelable("request", request as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MfaRequest::class.java)) {
                    putSerializable("request", request as Serializable)
                } else {
                    throw UnsupportedOperationException(MfaRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        override val actionId: Int = IdRes.actionSetSmsNumber

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SetSmsNumberAction) return false

            if (request != other.request) return false

            return true
        }

        /**
         * Only request takes part in equality, so its hash alone is the result.
         */
        override fun hashCode(): Int {
            var result = request.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionGlobalSetSmsNumberFragment(request=$request)"
        }
    }
}
