/*
 * Runs the application-detail network calls and publishes each result through its own LiveData.
 * Every public method first posts a loading state, then enqueues one call on
 * ServiceFactory.applicationService, and the ApiCallback either posts success or turns the
 * ApiException into an error carrying its message and status code. postRating and postStatus also
 * refresh job openings and reload the application history after success, while deleteRating only
 * refreshes job openings. The fields share no state, so calls can be made in any order and each
 * one only affects its own field.
 */
package app.applicationdetail

import androidx.lifecycle.MutableLiveData
import app.download.ResourceState
import hiring.filters.JobOpeningsRepository
import com.syrero.bamboodata.api.ApiCallback
import com.syrero.bamboodata.api.ApiException
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.api.services.RatingBody
import com.syrero.bamboodata.api.services.StatusBody
import com.syrero.bamboodata.models.ats.Application
import com.syrero.bamboodata.models.ats.GenericReturn
import com.syrero.bamboodata.models.ats.MovementWrapper
import com.syrero.bamboodata.models.ats.StatusOption

class ApplicationDetailViewModel {

    /**
     * Observers of any field see loading first, then the success or error that the matching
     * request reports.
     */
    val ratingResult = MutableLiveData<ResourceState<GenericReturn?>>()
    val deleteResult = MutableLiveData<ResourceState<Unit>>()
    val statusOptions = MutableLiveData<ResourceState<List<StatusOption>>>()
    val statusResult = MutableLiveData<ResourceState<GenericReturn?>>()
    val movement = MutableLiveData<ResourceState<MovementWrapper?>>()
    val alsoConsidered = MutableLiveData<ResourceState<List<Application>>>()
    val duplicates = MutableLiveData<ResourceState<List<Application>>>()

    fun loadAlsoConsidered(applicationId: String?) {

        // Assigning value directly is LiveData's main-thread setter, so these methods must be
        // called from the main thread.
        alsoConsidered.value = ResourceState.loading()

        ServiceFactory.applicationService.getAlsoConsidered(applicationId).enqueue(ApiCallback(onSuccess = {

            alsoConsidered.value = ResourceState.success(it)
        }, onError = { it: ApiException ->

            alsoConsidered.value = ResourceState.error(it.localizedMessage ?: "", it.statusCode)
        }
        ))
    }

    fun loadDuplicates(applicationId: String?) {

        duplicates.value = ResourceState.loading()

        ServiceFactory.applicationService.getDuplicates(applicationId).enqueue(ApiCallback(onSuccess = {

            duplicates.value = ResourceState.success(it.orEmpty().filterNotNull())
        }, onError = { it: ApiException ->

            duplicates.value = ResourceState.error(it.localizedMessage ?: "", it.statusCode)
        }
        ))
    }

    fun postRating(applicationId: String?, ratingBody: RatingBody) {

        ratingResult.value = ResourceState.loading()

        ServiceFactory.applicationService.postRating(applicationId, ratingBody).enqueue(ApiCallback(onSuccess = {

            ratingResult.value = ResourceState.success(it)
            JobOpeningsRepository().refresh(true)
            ApplicationCommentsRepository().loadApplicationHistory(applicationId)
        }, onError = { it: ApiException ->

            ratingResult.value = ResourceState.error(it.localizedMessage ?: "", it.statusCode)
        }
        ))
    }

    fun deleteRating(applicationId: String?) {

        deleteResult.value = ResourceState.loading()

        ServiceFactory.applicationService.deleteRating(applicationId).enqueue(ApiCallback(onSuccess = {

            deleteResult.value = ResourceState.success(Unit)
            JobOpeningsRepository().refresh(true)
        }, onError = { it: ApiException ->

            deleteResult.value = ResourceState.error(it.localizedMessage ?: "", it.statusCode)
        }
        ))
    }

    fun loadStatusOptions(applicationId: String?) {

        statusOptions.value = ResourceState.loading()

        ServiceFactory.applicationService.getStatusOptions(applicationId).enqueue(ApiCallback(onSuccess = {

            statusOptions.value = ResourceState.success(it.orEmpty().filterNotNull())
        }, onError = { it: ApiException ->

            statusOptions.value = ResourceState.error(it.localizedMessage ?: "", it.statusCode)
        }
        ))
    }

    fun loadMovement(applicationId: String?) {

        movement.value = ResourceState.loading()

        ServiceFactory.applicationService.getMovement(applicationId).enqueue(ApiCallback(onSuccess = {

            movement.value = ResourceState.success(it)
        }, onError = { it: ApiException ->

            movement.value = ResourceState.error(it.localizedMessage ?: "", it.statusCode)
        }
        ))
    }

    fun postStatus(applicationId: String?, statusBody: StatusBody) {

        statusResult.value = ResourceState.loading()

        ServiceFactory.applicationService.postStatus(applicationId, statusBody).enqueue(ApiCallback(onSuccess = {

            statusResult.value = ResourceState.success(it)
            JobOpeningsRepository().refresh(true)
            ApplicationCommentsRepository().loadApplicationHistory(applicationId)
        }, onError = { it: ApiException ->

            statusResult.value = ResourceState.error(it.localizedMessage ?: "", it.statusCode)
        }
        ))
    }
}
