/*
 * Rebuilds the two navigation arguments of the application questions screen from a Bundle: the
 * question-and-answer array and the application id. Either argument missing, or a null array,
 * throws IllegalArgumentException rather than yielding a partly filled instance.
 */
package applications.questions

import android.os.Bundle

import androidx.navigation.NavArgs

import com.syrero.bamboodata.models.ats.QuestionAndAnswerInfo

data class ApplicationQuestionsFragmentArgs(
        val questionAndAnswers: Array<QuestionAndAnswerInfo>,
        val applicationId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ApplicationQuestionsFragmentArgs {
            // The Bundle needs the app's class loader before reading so that the parcelled
            // QuestionAndAnswerInfo objects can be unmarshalled into their own class.
            bundle.classLoader = ApplicationQuestionsFragmentArgs::class.java.classLoader
            val __questionAndAnswers : Array<QuestionAndAnswerInfo>
            if (bundle.containsKey("questionAndAnswers")) {
                val questionAndAnswers = bundle.getParcelableArray("questionAndAnswers")
                if (questionAndAnswers != null) {
                    // getParcelableArray returns a Parcelable array, so each element is cast into
                    // a new typed array; an element of another type throws ClassCastException.
                    __questionAndAnswers = Array(questionAndAnswers.size) { questionAndAnswers[it] as QuestionAndAnswerInfo}
                } else {
                    throw IllegalArgumentException("Argument \"questionAndAnswers\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"questionAndAnswers\" is missing and does not have an android:defaultValue")
            }
            // Checked up front because getInt returns 0 for a missing key, which could not be told
            // apart from a real id of 0.
            if (!bundle.containsKey("applicationId")) {
                throw IllegalArgumentException("Required argument \"applicationId\" is missing and does not have an android:defaultValue")
            }
            return ApplicationQuestionsFragmentArgs (
                    questionAndAnswers = __questionAndAnswers,
                    applicationId = bundle.getInt("applicationId")
            )
        }
    }
}
