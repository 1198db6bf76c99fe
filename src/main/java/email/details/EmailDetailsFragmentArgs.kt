/*
 * Holds the two navigation arguments of the email details screen and rebuilds them from a Bundle.
 * fromBundle reads the "email" and "applicationId" keys, and any missing or null value makes it
 * throw rather than return a partial object. Equality, hashing and the string form all cover both
 * values.
 */
package email.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syrero.bamboodata.models.ats.EmailDetail
import java.io.Serializable

/**
 * Arguments of the email details screen: the email to show and the id of its application.
 */
class EmailDetailsFragmentArgs constructor(
  val email: EmailDetail,
  val applicationId: String
) : NavArgs {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires an exact class match, so a subclass instance never equals this one.
    if (other == null || this::class != other::class) return false

    other as EmailDetailsFragmentArgs

    if (email != other.email) return false
    if (applicationId != other.applicationId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = email.hashCode()
    // Combines both fields' hashes with the usual multiplier of 31.
    result = 31 * result + applicationId.hashCode()
    return result
  }

  override fun toString(): String {
    return "EmailDetailsFragmentArgs(email=$email, applicationId=$applicationId)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EmailDetailsFragmentArgs {
      
      // Set before reading so that the bundle can rebuild the EmailDetail with this app's class
      // loader.
      bundle.setClassLoader(EmailDetailsFragmentArgs::class.java.classLoader)
      val __email : EmailDetail?
      if (bundle.containsKey("email")) {
        // EmailDetail must be Parcelable or Serializable to come out of a bundle; otherwise the
        // method throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(EmailDetail::class.java) ||
            Serializable::class.java.isAssignableFrom(EmailDetail::class.java)) {
          __email = bundle.get("email") as EmailDetail?
        } else {
          throw UnsupportedOperationException(EmailDetail::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      val __applicationId : String?
      if (bundle.containsKey("applicationId")) {
        // A key that is present but holds a null value fails just like a missing key.
        __applicationId = bundle.getString("applicationId")
        if (__applicationId == null) {
          throw IllegalArgumentException("Argument \"applicationId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"applicationId\" is missing and does not have an android:defaultValue")
      }
      return EmailDetailsFragmentArgs(__email, __applicationId)
    }
  }
}
