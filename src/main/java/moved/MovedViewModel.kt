/*
 * Loads one candidate's movement record and turns the repository's load states into movement
 * values, starting and stopping the base view model's loading state and raising an alert on
 * failure. The caller observes movement and then calls load.
 */
package moved

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.applicationdetail.ApplicationDetailViewModel
import app.download.Status2
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.models.ats.MovementWrapper
import com.syrero.hiring_library.candidates.candidateDetail.info.moved.MovementType

internal class MovedViewModel : BaseViewModel() {

    /**
     * Created during construction in practice, because the movement initialiser reads it.
     */
    private val repository: ApplicationDetailViewModel by lazy {
        ApplicationDetailViewModel()
    }

    var candidateId: String? = null

    var movementType: MovementType = MovementType.MovedFrom

    /**
     * SUCCESS with data publishes the movement and stops loading; ERROR shows the generic alert.
     */
    val movement: LiveData<MovementWrapper> = repository.movement.switchMap { state ->
        val result = MutableLiveData<MovementWrapper>()
        // Each state gets a fresh LiveData. For LOADING, or SUCCESS without data, that LiveData
        // never receives a value, so observers keep the movement they already have.
        when (state.status) {
            Status2.SUCCESS -> {
                state.data?.let { result.value = it }
                stopLoading()
            }
            Status2.ERROR -> {
                showAlert(ViewState.AlertState.GenericErrorAlert())
                stopLoading()
            }
            else -> {}
        }
        result
    }

    /**
     * Set candidateId first; otherwise a null id is passed.
     */
    fun load() {
        startLoading()
        repository.loadMovement(candidateId)
    }
}
