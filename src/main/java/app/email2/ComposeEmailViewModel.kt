/*
 * Holds the state of an email compose screen and uses an EmailViewModel repository to load
 * template details and send the email. Setting recordId starts a template load. The repository's
 * email-details results pass through EmailInfoObserver, which copies subject and template name
 * into the observable fields and emits a one-shot EmailInfoV1. sendEmail starts a create request,
 * and its results pass through SendStatusObserver into sendResult as a one-shot true or false. An
 * ERROR result on either path shows an alert and stops loading.
 */
package app.email2

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.analytics2.OnceValue
import app.applicationdetail.EmailViewModel
import app.download.ApiResult
import app.download.ApiStatus
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.services.EmailBody
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.models.ats.EmailInfoV1
import com.syrero.bamboodata.models.files.FileInfo
import hiring.navigation.R

class ComposeEmailViewModel(
    displayName: String?,
    email: String?,
    subject: String?,
    val applicationId: String?
) : BaseViewModel() {
    private val repository: EmailViewModel by lazy {
        EmailViewModel()
    }
    private val emailInfoResult: LiveData<OnceValue<EmailInfoV1>>

    val emailInfoLiveData: LiveData<OnceValue<EmailInfoV1>>
        get() = emailInfoResult

    var recordId: Int? = null
        set(value) {
            field = value
            // Every assignment starts a new template load, even when the value is unchanged. A
            // null id reaches the repository as the string "null", because toString on a null Int?
            // returns that.
            repository.loadTemplateDetails(applicationId, value.toString())
        }

    /**
     * switchMap maps each create-email result to a new LiveData. A status other than SUCCESS or
     * ERROR gives an empty LiveData, so observers receive nothing for it.
     */
    val sendResult: LiveData<OnceValue<Boolean>> = repository.getCreateEmailResult().switchMap(SendStatusObserver())

    // Null leaves the current value unchanged; an empty string clears it.
    var templateOverride: String? = null
        set(value) {
            value?.let {
                field = if (value.isEmpty()) null else value
            }
        }
    var showAttachments = false
    // Whether the footer was last built for a sendable email.
    var isValid = false
    var attachments: List<FileInfo>? = null
    var emailInfo: EmailInfoV1 = EmailInfoV1(null, null, null, null, null, null, null, null, null)

    val displayName = ObservableField("")
    val email = ObservableField("")
    val subject = ObservableField("")
    val templateName = ObservableField(BaseApplication.getInstance().getString(R.string.applicationDetailOpenEmail))

    init {
        this.displayName.set(displayName)
        this.email.set(email)
        this.subject.set(subject)
        // This is assigned after the constructor's values are copied into the fields. A later
        // successful load therefore replaces the subject that was passed in.
        emailInfoResult = repository.getEmailDetails().switchMap(EmailInfoObserver())
    }

    /**
     * Sending needs a subject with at least one non-space character and a non-empty message. For
     * example, a subject of "  " fails, while a message of "  " passes.
     */
    fun canSend(): Boolean {
        val sub = subject.get()
        return !sub.isNullOrBlank() && !emailInfo.message.isNullOrEmpty()
    }

    /**
     * Attachments without an id are skipped, and a null list gives an empty result.
     */
    fun getAttachmentIds(): List<Int> {
        val ids = mutableListOf<Int>()

        attachments?.forEach {
            it.id?.let { id ->
                ids.add(id)
            }
        }

        return ids.toList()
    }

    fun sendEmail(emailBody: EmailBody) {
        repository.createEmail2(applicationId, emailBody)
    }

    private inner class SendStatusObserver : (ApiResult<Unit>) -> LiveData<OnceValue<Boolean>> {
        override fun invoke(result: ApiResult<Unit>): LiveData<OnceValue<Boolean>> {
            val data = MutableLiveData<OnceValue<Boolean>>()
            when (result.status) {
                ApiStatus.SUCCESS -> {
                    data.value = OnceValue(true)
                }
                ApiStatus.ERROR -> {
                    showAlert(ViewState.AlertState.NetworkErrorAlert())
                    data.value = OnceValue(false)
                    stopLoading()
                }
                else -> {
                }
            }
            return data
        }
    }

    private inner class EmailInfoObserver : (ApiResult<EmailInfoV1>) -> LiveData<OnceValue<EmailInfoV1>> {
        override fun invoke(result: ApiResult<EmailInfoV1>): LiveData<OnceValue<EmailInfoV1>> {
            val data = MutableLiveData<OnceValue<EmailInfoV1>>()
            when (result.status) {
                ApiStatus.SUCCESS -> {
                    // A success with null data still clears subject and template name but emits
                    // nothing.
                    subject.set(result.data?.subject)
                    templateName.set(result.data?.templateName)
                    result.data?.let { data.value = OnceValue(it) }
                }
                ApiStatus.ERROR -> {
                    showAlert(ViewState.AlertState.GenericErrorAlert())
                    stopLoading()
                }
                else -> {
                }
            }
            return data
        }
    }
}
