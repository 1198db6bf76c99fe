/*
 * Reads three required navigation arguments out of a Bundle into a typed value. fromBundle checks
 * commentInfo, then toName, then applicationId. It throws IllegalArgumentException on the first
 * one that is absent or null, so the message names only that first problem. A Bundle that passes
 * yields all three as non-null properties.
 */
package app.notes.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syrero.bamboodata.api.models.CommentBodyInfo
import java.io.Serializable

data class CreateCommentFragmentArgs(
    val commentInfo: CommentBodyInfo,
    val toName: String,
    val applicationId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateCommentFragmentArgs {
            // The class loader is set before any read so the Bundle can rebuild the app's
            // CommentBodyInfo when its contents are unparcelled.
            bundle.classLoader = CreateCommentFragmentArgs::class.java.classLoader
            val __commentInfo : CommentBodyInfo?
            if (bundle.containsKey("commentInfo")) {
                // The type is checked by reflection. If CommentBodyInfo is neither Parcelable nor
                // Serializable, reading stops with UnsupportedOperationException even though the
                // key is present.
                if (Parcelable::class.java.isAssignableFrom(CommentBodyInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(CommentBodyInfo::class.java)) {
                    __commentInfo = bundle.get("commentInfo") as CommentBodyInfo?
                } else {
                    throw UnsupportedOperationException(CommentBodyInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__commentInfo == null) {
                    throw IllegalArgumentException("Argument \"commentInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"commentInfo\" is missing and does not have an android:defaultValue")
            }
            val __toName : String?
            if (bundle.containsKey("toName")) {
                // getString returns null both for a stored null and for a non-string value under
                // the key, and either case is rejected below.
                __toName = bundle.getString("toName")
                if (__toName == null) {
                    throw IllegalArgumentException("Argument \"toName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"toName\" is missing and does not have an android:defaultValue")
            }
            val __applicationId : String?
            if (bundle.containsKey("applicationId")) {
                __applicationId = bundle.getString("applicationId")
                if (__applicationId == null) {
                    throw IllegalArgumentException("Argument \"applicationId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"applicationId\" is missing and does not have an android:defaultValue")
            }
            return CreateCommentFragmentArgs(__commentInfo, __toName, __applicationId)
        }
    }
}
