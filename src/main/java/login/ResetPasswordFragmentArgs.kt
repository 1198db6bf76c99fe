/*
 * Rebuilds reset-password arguments from a navigation Bundle. email and companyColor are required
 * and throw IllegalArgumentException when absent, and email also throws when it is null.
 * isExpiredLink is optional.
 */
package login

import android.os.Bundle
import androidx.navigation.NavArgs

data class ResetPasswordFragmentArgs(
    val email: String,
    val companyColor: Int,
    val isExpiredLink: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordFragmentArgs {
            bundle.classLoader = ResetPasswordFragmentArgs::class.java.classLoader
            val email: String
            if (bundle.containsKey("email")) {
                email = bundle.getString("email") ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val companyColor: Int
            // containsKey is checked first because getInt returns 0 for a missing key, which would
            // pass silently as a color.
            if (bundle.containsKey("companyColor")) {
                companyColor = bundle.getInt("companyColor")
            } else {
                throw IllegalArgumentException("Required argument \"companyColor\" is missing and does not have an android:defaultValue")
            }
            // An absent isExpiredLink falls back to false instead of failing.
            val isExpiredLink: Boolean = if (bundle.containsKey("isExpiredLink")) bundle.getBoolean("isExpiredLink") else false
            return ResetPasswordFragmentArgs(email, companyColor, isExpiredLink)
        }
    }
}
