/*
 * Loads an application's notes through the repository and turns each repository result into screen
 * state: a flattened note list, empty-state and loading flags, and alerts. notes and saveEvents
 * each wrap a repository LiveData with switchMap and build a fresh LiveData for each result.
 * Statuses other than success and error are ignored.
 */
package app.notes.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.analytics2.OnceValue
import app.applicationdetail.ApplicationCommentsRepository
import app.download.ApiStatus
import com.syrero.bamboodata.api.services.ApplicationCommentsWrapper
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.models.ats.notes.iNotesInfo

class NotesViewModel : BaseViewModel() {

    private val repository: ApplicationCommentsRepository by lazy {
        ApplicationCommentsRepository()
    }

    fun loadNotes(applicationId: String, force: Boolean) {
        // notes has no value until a successful result with data has been mapped, so the first
        // call loads; after that, calls reload only when forced.
        if (force || notes.value == null) {
            showLoading()
            repository.loadApplicationComments(applicationId)
        }
    }

    fun deleteComment(applicationId: String, commentId: String, triggerApplicationReload: Boolean) {
        repository.deleteComment(applicationId, commentId, triggerApplicationReload)
    }

    // Replies are listed directly after the note they belong to.
    private fun flattenNotes(data : List<ApplicationCommentsWrapper>) : List<iNotesInfo>  {
        // Example: wrappers A (replies r1, r2) and B give A, r1, r2, B. Wrappers with no note are
        // skipped, and only one level of replies is added.
        val mutableNotes = mutableListOf<iNotesInfo>()

        data.forEach { applicationComments ->
            applicationComments.getNotesInfo()?.let { note ->
                mutableNotes.add(note)
                note.commentInfo?.let { comment ->
                    comment.replies?.forEach { reply ->
                        mutableNotes.add(reply)
                    }
                }
           }
        }
        return mutableNotes.toList()
    }

    val notes : LiveData<List<iNotesInfo>> = repository.applicationCommentsData.switchMap {
        MutableLiveData<List<iNotesInfo>>().apply {
            when (it.status) {
                ApiStatus.SUCCESS -> {
                    // A null or empty result shows the empty state; a null result also leaves the
                    // new LiveData without a value.
                    setEmptyStateVisible(it.data.isNullOrEmpty())

                    it.data?.let { wrappers -> value = flattenNotes(wrappers) }

                    stopLoading()
                }
                ApiStatus.ERROR -> {
                    showAlert(ViewState.AlertState.GenericErrorAlert())
                    stopLoading()
                }

                else -> {
                }
            }
        }
    }

    val saveEvents : LiveData<OnceValue<Unit>> = repository.actionResult.switchMap {
        MutableLiveData<OnceValue<Unit>>().apply {
            when (it.status) {
                ApiStatus.SUCCESS -> {
                    // Each success emits a new OnceValue. Success does not call stopLoading here,
                    // while an error does.
                    value = OnceValue(Unit)
                }
                ApiStatus.ERROR -> {
                    showAlert(ViewState.AlertState.NetworkErrorAlert())
                    stopLoading()
                }
                else -> {
                }
            }
        }
    }
}
