/*
 * Reads the four compose-email navigation arguments from a Bundle into an immutable holder.
 * fromBundle checks each key in turn and throws IllegalArgumentException at the first one that is
 * absent. A key that is present but holds null still yields null, so every field may be null.
 */
package app.email2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ComposeEmailFragmentArgs(
    val applicationId: String?,
    val subject: String?,
    val emailAddress: String?,
    val displayName: String?,
) : NavArgs
{
    companion object
    {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ComposeEmailFragmentArgs {
            bundle.setClassLoader(ComposeEmailFragmentArgs::class.java.classLoader)
            // The order of these checks decides which missing key is reported: if both
            // applicationId and subject are absent, the exception names applicationId.
            val __applicationId: String?
            if (bundle.containsKey("applicationId")) {
                __applicationId = bundle.getString("applicationId")
            } else {
                throw IllegalArgumentException("Required argument \"applicationId\" is missing and does not have an android:defaultValue")
            }
            val __subject: String?
            if (bundle.containsKey("subject")) {
                __subject = bundle.getString("subject")
            } else {
                throw IllegalArgumentException("Required argument \"subject\" is missing and does not have an android:defaultValue")
            }
            val __emailAddress: String?
            if (bundle.containsKey("emailAddress")) {
                __emailAddress = bundle.getString("emailAddress")
            } else {
                throw IllegalArgumentException("Required argument \"emailAddress\" is missing and does not have an android:defaultValue")
            }
            val __displayName: String?
            if (bundle.containsKey("displayName")) {
                __displayName = bundle.getString("displayName")
            } else {
                throw IllegalArgumentException("Required argument \"displayName\" is missing and does not have an android:defaultValue")
            }
            // The values are passed by position, and all four are String?, so a swapped pair would
            // still compile; the order must match the constructor's parameter order.
            return ComposeEmailFragmentArgs(__applicationId, __subject, __emailAddress, __displayName)
        }
    }
}
