/*
 * Rebuilds DomainLoginFragmentArgs from a navigation Bundle. The isSAMLLogin flag is required, and
 * IllegalArgumentException is thrown when the key is absent.
 */
package login

import android.os.Bundle
import androidx.navigation.NavArgs

data class DomainLoginFragmentArgs(val isSAMLLogin: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DomainLoginFragmentArgs {
            bundle.classLoader = DomainLoginFragmentArgs::class.java.classLoader
            val isSAMLLogin: Boolean
            // The key check matters because getBoolean alone returns false for a missing key,
            // which would hide an absent argument.
            if (bundle.containsKey("isSAMLLogin")) {
                isSAMLLogin = bundle.getBoolean("isSAMLLogin")
            } else {
                throw IllegalArgumentException("Required argument \"isSAMLLogin\" is missing and does not have an android:defaultValue")
            }
            
            return DomainLoginFragmentArgs(isSAMLLogin)
        }
    }
}
