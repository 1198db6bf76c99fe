/*
 * Turns a failed HTTP exchange into an exception carrying the status code, error models parsed
 * from the body, and one header's value. The body is read once as text, then handed in turn to
 * separate parsers, one per model. Each parser catches its own failure, so any mix of the model
 * fields may end up set or null. Only apiErrorContent and authenticationError can be read from
 * outside.
 */
package com.syrero.bamboodata.api

import com.syrero.bamboodata.models.APIErrorContent
import com.syrero.bamboodata.models.APIErrorResponseWrapper
import com.syrero.bamboodata.models.authentication.AuthenticationError
import com.syrero.bamboodata.models.inbox.genericApprovals.GenericApprovalApproveDenyErrorWrapper
import com.syrero.bamboodata.models.timeOff.BypassTimeOffResponseWrapper
import com.syrero.bamboodata.models.wellbeing.WellbeingSubmitResponse
import okhttp3.Headers
import okhttp3.ResponseBody

class ApiException(
    errorMessage: String?,
    code: Int?,
    response: ResponseBody?,
    headers: Headers?
) : Exception(errorMessage) {
    private val errorMessageHeader = "x-syrero-error-message"

    val statusCode: Int

    private var apiErrorResponseWrapper: APIErrorResponseWrapper? = null
    var apiErrorContent: APIErrorContent? = null
        private set
    var authenticationError: AuthenticationError? = null
        private set
    private var bypassTimeOffResponseWrapper: BypassTimeOffResponseWrapper? = null
    private var wellbeingSubmitResponse: WellbeingSubmitResponse? = null
    private var genericApprovalErrorWrapper: GenericApprovalApproveDenyErrorWrapper? = null

    private var headerErrorMessage: String? = null

    init {
        // A missing code becomes ApiCallback.ERROR (-1), the same value onFailure passes when the
        // network is available.
        this.statusCode = code ?: ApiCallback.ERROR

        if (response != null) {
            // An OkHttp body can be consumed only once, so it is read into one String that every
            // parse below reuses.
            val body: String? = response.string()

            if (body != null) {
                try {
                    // Gson ignores JSON keys a model does not declare, so one body can fill
                    // several of these fields at once.
                    this.apiErrorResponseWrapper = GsonUtil.createGson().fromJson(body, APIErrorResponseWrapper::class.java)
                } catch (t: Throwable) {
                    // Object doesn't match model, this is ok
                }

                try {
                    this.apiErrorContent = GsonUtil.createGson().fromJson(body, APIErrorContent::class.java)
                } catch (t: Throwable) {
                    // Object doesn't match model, this is ok
                }

                try {
                    this.authenticationError = GsonUtil.createGson().fromJson<AuthenticationError>(body, AuthenticationError::class.java)
                } catch (t: Throwable) {
                    // Object doesn't match model, this is ok
                }

                try {
                    this.bypassTimeOffResponseWrapper = GsonUtil.createGson().fromJson<BypassTimeOffResponseWrapper>(body, BypassTimeOffResponseWrapper::class.java)
                } catch (t: Throwable) {
                    // Object doesn't match model, this is ok
                }

                try {
                    this.wellbeingSubmitResponse = GsonUtil.createGson().fromJson(body, WellbeingSubmitResponse::class.java)
                } catch (t: Throwable) {
                    // Object doesn't match model, this is ok
                }

                try {
                    this.genericApprovalErrorWrapper = GsonUtil.createGson().fromJson(body, GenericApprovalApproveDenyErrorWrapper::class.java)
                } catch (t: Throwable) {
                    // Object doesn't match model, this is ok
                }
            }
        }

        if (headers != null) {
            // OkHttp looks headers up by name case-insensitively, and the field stays null when
            // the header is absent.
            this.headerErrorMessage = headers[errorMessageHeader]
        }
    }
}
