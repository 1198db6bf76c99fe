/*
 * Runs email requests for an application through ServiceFactory.applicationService and posts each
 * outcome, wrapped in ApiResult, to one of six MutableLiveData holders that the getters expose.
 * Results arrive asynchronously, so methods that return a holder hand it back before it is filled,
 * and callers observe it instead of reading it at once. Each holder is reused across calls, so a
 * later request overwrites the earlier result. A successful create starts loadEmails, which
 * refreshes the summary after the create result is posted. Failures carry the error's localized
 * message, or an empty string when it is null, plus its status code.
 */
package app.applicationdetail

import androidx.lifecycle.MutableLiveData
import app.download.ApiResult
import com.syrero.bamboodata.api.ApiCallback
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.api.services.EmailBody
import com.syrero.bamboodata.api.services.RescheduleEmailBody
import com.syrero.bamboodata.api.services.RescheduleEmailResponse
import com.syrero.bamboodata.models.ats.CandidateEmailsSummary
import com.syrero.bamboodata.models.ats.EmailInfoV1

class EmailViewModel {
    /**
     * Created on first access through getEmailsSummary, which loadEmails also uses, so observers
     * and callbacks share one instance.
     */
    private val emailsSummary: Lazy<MutableLiveData<ApiResult<CandidateEmailsSummary>>> = lazy { MutableLiveData() }
    private val createEmailResult: MutableLiveData<ApiResult<Unit>> = MutableLiveData()
    private val emailTemplates: MutableLiveData<ApiResult<List<EmailInfoV1>>> = MutableLiveData()
    private val emailDetails: MutableLiveData<ApiResult<EmailInfoV1>> = MutableLiveData()
    private val rescheduleResult: MutableLiveData<ApiResult<RescheduleEmailResponse>> = MutableLiveData()
    private val cancelEmailResult: MutableLiveData<ApiResult<Unit>> = MutableLiveData()

    /**
     * Returns the holder right away; the success or error value lands in it only when the callback
     * runs.
     */
    fun cancelEmail2(batchId: Int): MutableLiveData<ApiResult<Unit>> {

        ServiceFactory.applicationService.cancelEmail(batchId)
            .enqueue(ApiCallback(
                { cancelEmailResult.value = ApiResult.success(Unit)},
                {cancelEmailResult.value = ApiResult.error(it.localizedMessage ?: "", it.statusCode)}
            ))
        return cancelEmailResult
    }

    fun createEmail2(applicationId: String?, emailBody: EmailBody) {

        ServiceFactory.applicationService.createEmail(applicationId, emailBody)
            .enqueue(ApiCallback(
                {
                    createEmailResult.value = ApiResult.success(Unit);
                    // The create result is posted before reloading, so it reads success even if
                    // the reload later fails.
                    loadEmails(applicationId) // Reload emails after creation
                },
                { createEmailResult.value = ApiResult.error(it.localizedMessage ?: "", it.statusCode) }
            ))
    }

    fun getEmailsSummary(): MutableLiveData<ApiResult<CandidateEmailsSummary>> {
        return emailsSummary.value
    }

    fun getCancelEmailResult(): MutableLiveData<ApiResult<Unit>> {
        return cancelEmailResult
    }

    fun getCreateEmailResult(): MutableLiveData<ApiResult<Unit>> {
        return createEmailResult
    }

    fun getEmailDetails(): MutableLiveData<ApiResult<EmailInfoV1>> {
        return emailDetails
    }

    fun getEmailTemplates2(): MutableLiveData<ApiResult<List<EmailInfoV1>>> {
        return emailTemplates
    }

    fun loadEmailTemplates(applicationId: String?) {
        // A null list becomes empty and null entries are dropped, so [a, null, b] is posted as [a,
        // b].
        ServiceFactory.applicationService.getEmailTemplates(applicationId)
            .enqueue(ApiCallback(
                { emailTemplates.value = ApiResult.success(it.orEmpty().filterNotNull()) },
                { emailTemplates.value = ApiResult.error(it.localizedMessage ?: "", it.statusCode) }
            ))
    }


    /**
     * Parses the id with toInt, which throws NumberFormatException for a non-numeric value such as
     * "abc" before any request is sent.
     */
    fun loadEmails(applicationId: String?) {

        // -1 is sent when no application id is given
        val id: Int = applicationId?.toInt() ?: -1
         ServiceFactory.applicationService.getEmails(id)
            .enqueue(ApiCallback(
                { response ->
                    val people = response?.people

                    // Every entry gets the response's people list before the summary is posted; a
                    // null response skips this and still posts success with null data.
                    response?.result?.forEach { it.populatePeople(people) }

                    getEmailsSummary().value = ApiResult.success(response);
                },
                { getEmailsSummary().value =  ApiResult.error(it.localizedMessage ?: "", it.statusCode) }
            ))
    }
        /**
         * Exposes the holder that rescheduleEmail2 fills.
         */
        fun getRescheduleResult(): MutableLiveData<ApiResult<RescheduleEmailResponse>> = rescheduleResult


    /**
     * Writes into the same emailDetails holder that getEmailDetails returns, so both observe one
     * result.
     */
    fun loadTemplateDetails(applicationId: String?, templateId: String?): MutableLiveData<ApiResult<EmailInfoV1>> {
        ServiceFactory.applicationService.getTemplateDetails(applicationId, templateId)
            .enqueue(ApiCallback(
                { emailDetails.value = ApiResult.success(it) },
                { emailDetails.value = ApiResult.error(it.localizedMessage ?: "", it.statusCode) }
            ))
        return emailDetails
    }


    fun rescheduleEmail2(batchId: Int, rescheduleEmailBody: RescheduleEmailBody): MutableLiveData<ApiResult<RescheduleEmailResponse>> {

        ServiceFactory.applicationService.rescheduleEmail(batchId, rescheduleEmailBody)
            .enqueue(ApiCallback(
                {
                    rescheduleResult.value = ApiResult.success(it)
                },
                { rescheduleResult.value = ApiResult.error(it.localizedMessage ?: "", it.statusCode) }
            ))

        return rescheduleResult

    }
}
