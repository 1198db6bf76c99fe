package schedule

import android.os.Bundle
import androidx.navigation.NavArgs
import com.syrero.bamboodata.models.ats.EmailDetail

/**
 * Arguments of the schedule screen, under the keys the schedule action packs: the email
 * ("email") and the id of its application ("applicationId", null for a scheduled email).
 */
class ScheduleEmailFragmentArgs(
    private val email: EmailDetail,
    private val applicationId: String?
) : NavArgs {

    fun getEmailData(): EmailDetail = email

    fun getEmailId(): String? = applicationId

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleEmailFragmentArgs {
            bundle.setClassLoader(ScheduleEmailFragmentArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            val email = bundle.getParcelable<EmailDetail>("email")
                ?: throw IllegalArgumentException("Required argument \"email\" is missing")
            return ScheduleEmailFragmentArgs(email, bundle.getString("applicationId"))
        }
    }
}
