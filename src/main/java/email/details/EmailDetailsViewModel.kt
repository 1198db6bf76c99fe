/*
 * Backs the email details screen. It holds the chosen email and date, builds header labels from
 * the email, and forwards cancel and reschedule requests for a batch id to an EmailViewModel.
 * Results of those requests come back as LiveData of ApiResult, which switchMap turns into
 * one-shot Boolean values for the screen to observe. setEmailDetail must be called before
 * getHeaderViewConfig or getRecipientType; otherwise they see no email and give null labels and
 * "individual".
 */
package email.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.analytics2.OnceValue
import app.applicationdetail.EmailViewModel
import app.download.ApiResult
import app.download.ApiStatus
import app.extensions.notesDayAtTime
import com.syrero.bamboodata.api.services.RescheduleEmailBody
import com.syrero.bamboodata.api.services.RescheduleEmailResponse
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.models.ats.EmailDetail

class EmailDetailsViewModel : BaseViewModel() {
    /**
     * Although declared lazy, it is created during construction, because the fetchStatus
     * initializer already reads it.
     */
    private val service by lazy {
        EmailViewModel()
    }

    private var selectedDate: String? = null
    private var emailDetail: EmailDetail? = null
    // The application the email belongs to, for the reply and the attachments.
    var applicationId: String? = null

    // Success gives true, an error shows a network alert and gives false.
    private val fetchStatus: LiveData<OnceValue<Boolean>> =
        service.getCancelEmailResult().switchMap { result: ApiResult<Unit>? ->
            val data =
                MutableLiveData<OnceValue<Boolean>>()
            // A null result or any other status leaves the new LiveData empty, so observers
            // receive nothing for it.
            when (result?.status) {
                ApiStatus.SUCCESS -> data.value =
                    OnceValue(true)

                ApiStatus.ERROR -> {
                    showAlert(ViewState.AlertState.NetworkErrorAlert())
                    data.value = OnceValue(false)
                }

                else -> {
                }
            }
            data
        }

    private val rescheduleStatus: LiveData<OnceValue<Boolean>> =
        service.getRescheduleResult().switchMap { result: ApiResult<RescheduleEmailResponse>? ->
            val data =
                MutableLiveData<OnceValue<Boolean>>()
            // Maps reschedule results the same way as cancel results: success gives true, an error
            // shows the alert and then gives false.
            when (result?.status) {
                ApiStatus.SUCCESS -> data.value =
                    OnceValue(true)

                ApiStatus.ERROR -> {
                    showAlert(ViewState.AlertState.NetworkErrorAlert())
                    data.value = OnceValue(false)
                }

                else -> {
                }
            }
            data
        }

    private fun buildToLabel(): String? {
        // For group emails every recipient's display name is joined with joinToString's default
        // separator, for example "Ann, Bob"; otherwise only the single recipient's name is used.
        return if (emailDetail?.isGroup == true) emailDetail?.recipients?.joinToString {
            it.displayName
        } else emailDetail?.toPerson?.displayName
    }

    fun getRecipientType(): String {
        return if (emailDetail?.isGroup == true) "group" else "individual"
    }

    fun getRescheduleStatus(): LiveData<OnceValue<Boolean>> {
        return rescheduleStatus
    }

    /**
     * A null batch id sends no request and emits no status.
     */
    fun reschedule(batchId: Int?) {
        if (batchId != null) {
            service.rescheduleEmail2(batchId, RescheduleEmailBody(null))
        }
    }

    fun setSelectedDate(date: String?) {
        selectedDate = date
    }

    fun setEmailDetail(email: EmailDetail?) {
        emailDetail = email
    }

    fun cancel(batchId: Int?) {
        batchId?.let {
            service.cancelEmail2(batchId)
        }
    }

    fun getHeaderViewConfig(): EmailDetailsHeaderViewConfig {
        return EmailDetailsHeaderViewConfig(
            avatarImageUrl = emailDetail?.fromPerson?.photoUrl,
            nameLabel = emailDetail?.fromPerson?.displayName,
            toLabel = buildToLabel(),
            dateLabel = emailDetail?.sentTimestamp?.time.takeIf {
                emailDetail?.isScheduled == false
            }?.notesDayAtTime()
        )
    }

    fun getSelectedDate(): String? {
        return selectedDate
    }

    fun getFetchStatus(): LiveData<OnceValue<Boolean>> {
        return fetchStatus
    }

    fun getEmailDetail(): EmailDetail? {
        return emailDetail
    }

}
