/*
 * Holds the navigation argument for the also-considered screen and rebuilds it from a Bundle.
 * Equality and hashing depend only on applicationId.
 */
package app.applications2

import android.os.Bundle
import androidx.navigation.NavArgs

class AlsoConsideredFragmentArgs(val applicationId: String?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlsoConsideredFragmentArgs {
            // The class loader is set before reading so the bundle can unparcel its contents.
            bundle.classLoader = AlsoConsideredFragmentArgs::class.java.classLoader
            // The key must be present, but its value may be null. A missing key throws, while a
            // stored null string is accepted.
            if (!bundle.containsKey("applicationId")) {
                throw IllegalArgumentException("Required argument \"applicationId\" is missing and does not have an android:defaultValue")
            }
            val applicationId = bundle.getString("applicationId")
            return AlsoConsideredFragmentArgs(applicationId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlsoConsideredFragmentArgs) return false

        if (applicationId != other.applicationId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = applicationId?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "AlsoConsideredFragmentArgs(applicationId=$applicationId)"
    }
}
