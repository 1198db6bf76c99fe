package moved

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * Arguments of the moved screen, as CandidateDetailFragmentDirections.toMoved packs them:
 * "applicationId" is the candidate's application and "movementType" the direction (0 = moved to).
 */
data class MovedArgs(
        val candidateId: String?,
        val movementTypeValue: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MovedArgs {
            bundle.classLoader = MovedArgs::class.java.classLoader
            if (!bundle.containsKey("movementType")) {
                throw IllegalArgumentException("Required argument \"movementType\" is missing and does not have an android:defaultValue")
            }
            return MovedArgs(
                    candidateId = bundle.getString("applicationId"),
                    movementTypeValue = bundle.getInt("movementType")
            )
        }
    }
}
