/*
 * Rebuilds the ticketId and secret arguments from a navigation Bundle. Each key is checked in
 * turn, and the first one that is missing or holds null throws IllegalArgumentException. A
 * returned instance therefore always has both strings.
 */
package login

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreatePasswordFragmentArgs(val ticketId: String, val secret: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatePasswordFragmentArgs {
            bundle.classLoader = CreatePasswordFragmentArgs::class.java.classLoader
            val ticketId: String
            // A present key holding null and an absent key fail with different messages, so the
            // two cases can be told apart.
            if (bundle.containsKey("ticketId")) {
                ticketId = bundle.getString("ticketId") ?: throw IllegalArgumentException("Argument \"ticketId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"ticketId\" is missing and does not have an android:defaultValue")
            }
            val secret: String
            if (bundle.containsKey("secret")) {
                secret = bundle.getString("secret") ?: throw IllegalArgumentException("Argument \"secret\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"secret\" is missing and does not have an android:defaultValue")
            }
            return CreatePasswordFragmentArgs(ticketId, secret)
        }
    }
}
