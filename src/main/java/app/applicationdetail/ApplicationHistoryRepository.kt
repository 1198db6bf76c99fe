/*
 * Fetches, creates, edits and deletes an application's comments and loads its history through the
 * shared application service, reporting each outcome as an ApiResult. Loads and deletes post to
 * this repository's own LiveData fields, while create and edit post to a LiveData the caller
 * passes in. A successful delete reloads the comment list, so observers of applicationCommentsData
 * get the refreshed list after actionResult reports success. Results arrive in callbacks, which is
 * why every update uses postValue.
 */
package app.applicationdetail

import androidx.lifecycle.MutableLiveData
import app.download.ApiResult
import com.syrero.bamboodata.api.ApiCallback
import com.syrero.bamboodata.api.ApiException
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.api.runScopedRequest
import com.syrero.bamboodata.api.models.CommentBodyInfo
import com.syrero.bamboodata.api.services.ApplicationCommentsWrapper
import com.syrero.bamboodata.models.ats.notes.HistoryWrapper
import kotlinx.coroutines.CoroutineScope

class ApplicationCommentsRepository {

    /**
     * Created on first access, so the UI and the callbacks below share one instance per
     * repository.
     */
    val applicationCommentsData: MutableLiveData<ApiResult<List<ApplicationCommentsWrapper>>> by lazy {
        MutableLiveData<ApiResult<List<ApplicationCommentsWrapper>>>()
    }

    val applicationHistoryData: MutableLiveData<ApiResult<List<HistoryWrapper>>> by lazy {
        MutableLiveData<ApiResult<List<HistoryWrapper>>>()
    }

    val actionResult: MutableLiveData<ApiResult<Unit>> by lazy {
        MutableLiveData<ApiResult<Unit>>()
    }

    /**
     * Runs the request in the caller's scope, and runScopedRequest receives liveData for posting
     * the outcome.
     */
    fun createComment(applicationId: String, commentBody: CommentBodyInfo, scope: CoroutineScope, liveData: MutableLiveData<ApiResult<Unit>>) {
        scope.runScopedRequest(liveData) {
            ServiceFactory.applicationService.createComment(applicationId, commentBody)
        }
    }

    fun deleteComment(applicationId: String?, commentId: String?, refreshDetails: Boolean) {
        ServiceFactory.applicationService
            .deleteNote(applicationId, commentId)
            .enqueue(
                ApiCallback({
                    // Success is posted before the reload is started, so observers of actionResult
                    // react before the refreshed comments arrive.
                    actionResult.postValue(ApiResult.success(Unit))
                    loadApplicationComments(applicationId)
                    if (refreshDetails) {
                        ApplicationsViewModel().loadApplicationDetails(applicationId)
                    }
                }, { e: ApiException ->
                    actionResult.postValue(ApiResult.error(e.localizedMessage ?: "", e.statusCode))
                })
            )
    }

    /**
     * Unlike deleteComment, this posts only to the supplied liveData and does not reload the
     * comments.
     */
    fun editComment2(applicationId: String, commentId: String, commentBody: CommentBodyInfo, liveData: MutableLiveData<ApiResult<Unit>>) {
        ServiceFactory.applicationService.editComment(applicationId, commentId, commentBody)
            .enqueue(
                ApiCallback({
                    liveData.postValue(ApiResult.success(Unit))
                }, { e: ApiException -> liveData.postValue(ApiResult.error(e.localizedMessage ?: "", e.statusCode)) })
            )
    }

    fun loadApplicationComments(applicationId: String?) {
        ServiceFactory.applicationService
            .getApplicationComments(applicationId)
            .enqueue(
                ApiCallback({ comments: List<ApplicationCommentsWrapper> ->
                    comments.forEach {
                        // Each comment's reply state is set before the list is published, and the
                        // safe calls skip wrappers that have no notes or comment info.
                        it.getNotesInfo()?.commentInfo?.setFinalReply()
                    }

                    applicationCommentsData.postValue(ApiResult.success(comments))
                }, { e: ApiException ->
                    applicationCommentsData.postValue(
                        ApiResult.error(
                            e.localizedMessage ?: "",
                            e.statusCode
                        )
                    )
                })
            )
    }

    /**
     * Null entries from the service are dropped, so observers always get a list without nulls. On
     * error, the localized message is posted, or an empty string when it is null, along with the
     * status code.
     */
    fun loadApplicationHistory(applicationId: String?) {
        ServiceFactory.applicationService
            .getApplicationHistory(applicationId)
            .enqueue(
                ApiCallback({ history: List<HistoryWrapper?> ->
                    applicationHistoryData.postValue(ApiResult.success(history.filterNotNull()))
                }, { e: ApiException ->
                    applicationHistoryData.postValue(
                        ApiResult.error(
                            e.localizedMessage ?: "",
                            e.statusCode
                        )
                    )
                })
            )
    }
}
