/*
 * Builds the navigation action from the email details screen to compose email. It packs four
 * nullable strings into a Bundle under fixed keys. Callers reach it only through the companion
 * factory, which hides the private action class behind NavDirections. The action class compares by
 * value, so two actions with the same four strings are equal and hash alike.
 */
package com.syrero.hiring_library.candidates.candidateDetail.email.emailDetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.syrero.hiring_library.R

class EmailDetailsFragmentDirections {
    private class ActionToComposeEmail(val applicationId: String?,
                                       val subject: String?,
                                       val emailAddress: String?,
                                       val displayName: String?) : NavDirections {
        override val actionId: Int = R.id.action_EmailDetailsFragment_to_ComposeEmailFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read. Null fields are stored as null entries
                // under their keys, not left out.
                val result = Bundle()
                result.putString("applicationId", this.applicationId)
                result.putString("subject", this.subject)
                result.putString("emailAddress", this.emailAddress)
                result.putString("displayName", this.displayName)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // Rejects null and any other class, including subclasses, because null?.javaClass is
            // null.
            if (other?.javaClass != javaClass) {
                return false
            }

            other as ActionToComposeEmail

            if (applicationId != other.applicationId) {
                return false
            }
            if (subject != other.subject) {
                return false
            }
            if (emailAddress != other.emailAddress) {
                return false
            }
            if (displayName != other.displayName) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            // Kotlin's hashCode on a nullable String gives 0 for null, so an all-null action
            // hashes to 0. With only applicationId "a" (hash 97), the result is 97 × 31³ =
            // 2889727.
            var result = applicationId.hashCode()
            result = 31 * result + subject.hashCode()
            result = 31 * result + emailAddress.hashCode()
            result = 31 * result + displayName.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionEmailDetailsFragmentToComposeEmailFragment(applicationId=$applicationId, subject=$subject, emailAddress=$emailAddress, displayName=$displayName)"
        }
    }

    companion object {
        /**
         * The return type is the NavDirections interface, so the private action class never leaks
         * to callers.
         */
        fun actionToComposeEmail(applicationId: String?,
                                 subject: String?,
                                 emailAddress: String?,
                                 displayName: String?): NavDirections =
            ActionToComposeEmail(applicationId, subject, emailAddress, displayName)
    }
}
