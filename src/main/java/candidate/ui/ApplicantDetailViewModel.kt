/*
 * Holds the observable fields for an applicant detail header and passes rating and deletion calls
 * to a lazily created ApplicationDetailViewModel. Callers set applicationDetail and then call
 * updateFields, which pushes the name, date, avatar and contact visibilities into the
 * ObservableFields. candidateId must be set before submitRating or deleteCandidate, since both
 * pass it on. Repository results come back through switchMap: successes become one-shot OnceValue
 * events and errors raise an alert through BaseViewModel.
 */
package candidate.ui

import android.view.View

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import app.analytics2.OnceValue
import app.applicationdetail.ApplicationDetailViewModel
import app.download.Status2
import app.extensions.formatDateTimeWithRelative
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.services.RatingBody
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.models.ats.ApplicationDetail
import com.syrero.bamboodata.models.ats.GenericReturn

class ApplicantDetailViewModel(

) : BaseViewModel() {
    /**
     * Although lazy, this is created during construction, because statusResult and ratingResult
     * read it in their initializers.
     */
    private val repository: ApplicationDetailViewModel by lazy {
        ApplicationDetailViewModel()
    }
    val applicantName = ObservableField("")
    val appliedDate = ObservableField("")
    val starCount = ObservableField(4)
    val phoneVisibility = ObservableField(8)
    val emailVisibility = ObservableField(8)
    val avatarVisibility = ObservableField(8)
    val avatarUrl = ObservableField("")
    /**
     * Separate from statusResult. notifyUpdated posts to it directly without any repository call.
     */
    val statusLiveData by lazy { MutableLiveData<OnceValue<Unit>>() }

    var applicationDetail: ApplicationDetail? = null
    var candidateId: String? = null
    var rating: Int? = null

    /**
     * Each repository emission gets a fresh LiveData. On ERROR, or on any other status, that
     * LiveData stays empty, so observers only ever receive successes.
     */
    val statusResult:LiveData<OnceValue<Unit>> = repository.statusResult.switchMap { result ->
        val statusLd = MutableLiveData<OnceValue<Unit>>()
        when (result.status) {
            Status2.SUCCESS -> {
                statusLd.postValue(OnceValue(Unit))
            }
            Status2.ERROR -> {
                showAlert(ViewState.AlertState.GenericErrorAlert())
            }

            else -> {}
        }
        return@switchMap statusLd
    }

    val ratingResult: LiveData<OnceValue<GenericReturn>> =
        repository.ratingResult.switchMap { result ->
            val ratingResult = MutableLiveData<OnceValue<GenericReturn>>()
            when (result.status) {
                Status2.SUCCESS -> {
                    // A SUCCESS carrying null data emits nothing.
                    if ( result.data != null) {
                        ratingResult.postValue(OnceValue(result.data!!))
                    }
                }
                Status2.ERROR -> {
                    showAlert(ViewState.AlertState.NetworkErrorAlert())
                }
                else -> {}
            }
            return@switchMap ratingResult
        }

    fun submitRating() {
        // A missing rating is sent as zero. For example, rating null gives RatingBody(0), and
        // rating 3 gives RatingBody(3).
        val body = rating?.let { RatingBody(it) } ?: RatingBody(0)
        repository.postRating(candidateId, body)
    }

    fun notifyUpdated() {
        statusLiveData.postValue(OnceValue(Unit))
    }

    fun updateFields() {
        applicantName.set(applicationDetail?.applicant?.displayName)
        // The date is formatted relative to now using the application context. A null appliedDate
        // sets the field to null.
        appliedDate.set(applicationDetail?.appliedDate?.let { it.formatDateTimeWithRelative(BaseApplication.getContext()) })
        // Avatar visibility follows whether a URL is present. When it is absent, avatarUrl keeps
        // its previous value.
        applicationDetail?.applicant?.avatar?.let {
            avatarVisibility.set(View.VISIBLE)
            avatarUrl.set(it)
        } ?: run {
            avatarVisibility.set(View.GONE)
        }

        // Email and phone use null checks only, so an empty string still counts as present.
        applicationDetail?.applicant?.email?.let {
            emailVisibility.set(View.VISIBLE)
        } ?: run {
            emailVisibility.set(View.GONE)
        }

        applicationDetail?.applicant?.phoneNumber?.let {
            phoneVisibility.set(View.VISIBLE)
        } ?: run {
            phoneVisibility.set(View.GONE)
        }
        // starCount is set to 0 on every call, whatever rating holds.
        starCount.set(0)
    }

    fun deleteCandidate() {
        repository.deleteRating(candidateId)
    }
}
