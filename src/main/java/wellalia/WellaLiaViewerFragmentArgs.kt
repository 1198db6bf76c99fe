/*
 * Holds the navigation arguments for a viewer screen, an application id and an array of files, and
 * rebuilds them from a Bundle.
 */
package wellalia

import android.os.Bundle
import androidx.navigation.NavArgs
import com.syrero.bamboodata.models.files.FileInfo

data class WellaLiaViewerFragmentArgs(
    val applicationId: Int,
    val files: Array<FileInfo>
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WellaLiaViewerFragmentArgs {
            // Sets the class loader so that the parcelable FileInfo entries can be unmarshalled
            // from the bundle.
            bundle.classLoader = WellaLiaViewerFragmentArgs::class.java.classLoader
            val __applicationId: Int
            // Both arguments are required: a missing key throws IllegalArgumentException instead
            // of falling back to a default value.
            if (bundle.containsKey("applicationId")) {
                __applicationId = bundle.getInt("applicationId")
            } else {
                throw IllegalArgumentException("Required argument \"applicationId\" is missing and does not have an android:defaultValue")
            }
            val __files: Array<FileInfo>
            if (bundle.containsKey("files")) {
                run {
                    // getParcelableArray returns Parcelable elements, so each one is cast to
                    // FileInfo and collected into a new typed array. An element of another type
                    // throws ClassCastException.
                    val __array = bundle.getParcelableArray("files")?.map { it as FileInfo }?.toTypedArray()
                    if (__array != null) {
                        __files = __array
                    } else {
                        throw IllegalArgumentException("Argument \"files\" is marked as non-null but was passed a null value.")
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"files\" is missing and does not have an android:defaultValue")
            }
            return WellaLiaViewerFragmentArgs(__applicationId, __files)
        }
    }
}
