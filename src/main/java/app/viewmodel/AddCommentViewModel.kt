package app.viewmodel

import androidx.lifecycle.LiveData
import app.analytics2.OnceValue
import com.syrero.bamboodata.baseClasses.BaseViewModel

/**
 * What AddCommentFragment needs from its view model: saving the typed text, and a one-off event
 * when that save ends (true: saved, false: failed).
 */
abstract class AddCommentViewModel : BaseViewModel() {
    abstract val commentSaved: LiveData<OnceValue<Boolean>>

    abstract fun saveComment(comment: String)
}
