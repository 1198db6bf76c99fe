/*
 * Reads the attachments screen's navigation arguments from a Bundle, throwing
 * IllegalArgumentException when either key is absent.
 */
package attachments

import android.os.Bundle

import androidx.navigation.NavArgs

import com.syrero.bamboodata.models.files.FileInfo

data class AttachmentsListFragmentArgs(
        val attachments: Array<FileInfo>,
        val applicationId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AttachmentsListFragmentArgs {
            // The bundle needs this class loader to unmarshal FileInfo parcelables.
            bundle.classLoader = AttachmentsListFragmentArgs::class.java.classLoader
            val attachments = bundle.getParcelableArray("attachments")
                ?: throw IllegalArgumentException("Required argument \"attachments\" is missing or null")
            // Checked by key because getInt gives 0 for a missing key, which would look like a
            // real id of 0.
            if (!bundle.containsKey("applicationId")) {
                throw IllegalArgumentException("Required argument \"applicationId\" is missing and does not have an android:defaultValue")
            }
            // getParcelableArray yields Parcelable[], so each element is cast into a typed
            // FileInfo array; any other element type throws ClassCastException.
            return AttachmentsListFragmentArgs(
                    attachments = Array(attachments.size) { attachments[it] as FileInfo },
                    applicationId = bundle.getInt("applicationId")
            )
        }
    }
}
