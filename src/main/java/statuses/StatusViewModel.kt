package statuses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.analytics2.OnceValue
import app.applicationdetail.ApplicationDetailViewModel
import app.download.ResourceState
import app.download.Status2
import com.syrero.bamboodata.api.services.StatusBody
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.models.ats.GenericReturn
import com.syrero.bamboodata.models.ats.StatusListConfiguration
import com.syrero.bamboodata.models.ats.StatusOption

/**
 * Loads the status options of one application and posts a status change for it.
 */
class StatusViewModel : BaseViewModel() {

    private val repository: ApplicationDetailViewModel by lazy {
        ApplicationDetailViewModel()
    }

    private var candidateId: String? = null
    private var candidateName: String? = null
    private var statusId: Int? = null

    /**
     * Each option group becomes a header row, its options, and a separator after the group's
     * last option.
     */
    val stages: LiveData<List<StatusListConfiguration>> = repository.statusOptions.loaded { toStatusList(it) }

    /**
     * Publishes the server's answer once per successful status change.
     */
    val updatedApplication: LiveData<OnceValue<GenericReturn>> = repository.statusResult.loaded { OnceValue(it) }

    /**
     * A successful load publishes [value] of its data; success or error ends the loading state, and
     * an error shows the generic alert.
     */
    private fun <T, R> LiveData<ResourceState<T>>.loaded(value: (T & Any) -> R): LiveData<R> = switchMap { state ->
        val result = MutableLiveData<R>()
        when (state.status) {
            Status2.SUCCESS -> {
                state.data?.let { result.value = value(it) }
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

    fun setCandidateId(id: String?) {
        candidateId = id
    }

    fun getCandidateId(): String? = candidateId

    fun setCandidateName(name: String?) {
        candidateName = name
    }

    fun getCandidateName(): String? = candidateName

    fun setStatusId(id: Int?) {
        statusId = id
    }

    fun getStatusId(): Int? = statusId

    /**
     * Call setCandidateId first; otherwise a null id is passed.
     */
    fun loadStagesList() {
        startLoading()
        repository.loadStatusOptions(candidateId)
    }

    fun setStatus(statusBody: StatusBody) {
        startLoading()
        repository.postStatus(candidateId, statusBody)
    }

    private fun toStatusList(groups: List<StatusOption>): List<StatusListConfiguration> {
        val rows = mutableListOf<StatusListConfiguration>()
        groups.forEach { group ->
            if (!group.label.isNullOrEmpty()) {
                rows.add(StatusListConfiguration(isHeader = true, headerLabel = group.label))
            }
            val options = group.options.orEmpty()
            options.forEachIndexed { index, option ->
                rows.add(StatusListConfiguration(option = option, showSeparator = index == options.lastIndex))
            }
        }
        return rows
    }
}
