/*
 * Backs the candidate detail screen for one application id: it asks ApplicationsViewModel for the
 * detail and the counts, turns the results into LiveData the screen observes, and caches the
 * counts and the detail for tab badges. Results pass through the two switchMap blocks, which store
 * the counts as a side effect, so those caches update only while the LiveData are observed. The
 * OnceValue LiveData carry one-shot signals to the tabs. loadDetails and loadCounts skip the
 * request once a value has been delivered, unless forced.
 */
package app.candidate.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.analytics2.OnceValue
import app.applicationdetail.ApplicationsViewModel
import app.download.ApiStatus
import app.search.SearchRepository
import com.syrero.bamboodata.api.models.CommentBodyInfo
import com.syrero.bamboodata.api.services.RecentlyViewedType
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.models.ats.ApplicationDetail
import java.util.Calendar

class CandidateDetailViewModel(
    private val applicationId: Int
) : BaseViewModel() {

    private val recentlyViewedServiceLazy = lazy { SearchRepository() }
    private val recentlyViewedService get() = recentlyViewedServiceLazy.value

    /**
     * candidateService is read by the property initializers below, so it is built along with the
     * ViewModel rather than on a later call.
     */
    private val candidateServiceLazy = lazy { ApplicationsViewModel() }
    private val candidateService get() = candidateServiceLazy.value

    private val emailEventsLazy = lazy { MutableLiveData<OnceValue<Unit>>() }
    val emailEvents get() = emailEventsLazy.value
    
    private val notesEventsLazy = lazy { MutableLiveData<OnceValue<Unit>>() }
    val notesEvents get() = notesEventsLazy.value

    private val refreshEventsLazy = lazy { MutableLiveData<OnceValue<Unit>>() }
    val refreshEvents get() = refreshEventsLazy.value

    private val calendarEventsLazy = lazy { MutableLiveData<OnceValue<Calendar>>() }
    val calendarEvents get() = calendarEventsLazy.value

    /**
     * Each service emission gets a fresh MutableLiveData, and only a SUCCESS with non-null data
     * sets a value, so observers see nothing while loading or after an error.
     */
    private val detailLiveData: LiveData<ApplicationDetail> = candidateService.applicationDetailLiveData.switchMap {
        MutableLiveData<ApplicationDetail>().apply {
            when (it?.status) {
                ApiStatus.SUCCESS -> {
                    it.data?.let {
                        setApplicationDetail(it)
                        setCommentCount(it.commentCount)
                        setEmailCount(it.emailCount)
                        setEventCount(it.eventCount)
                        value = it
                    }
                }
                // An error shows a generic alert and ends loading but emits no detail, so a later
                // unforced loadDetails call requests again.
                ApiStatus.ERROR -> {
                    showAlert(ViewState.AlertState.GenericErrorAlert())
                    stopLoading()
                }
                else -> {}
            }
        }
    }

    private val statusEventsLazy = lazy { MutableLiveData<OnceValue<Unit>>() }
    val statusEvents get () = statusEventsLazy.value

    private val auxEventsLazy = lazy { MutableLiveData<OnceValue<Unit>>() }
    val auxEvents get() = auxEventsLazy.value

    private val infoEventsLazy = lazy { MutableLiveData<OnceValue<Unit>>() }
    val infoEvents get() = infoEventsLazy.value


    private var eventCount: Int? = null

    private var commentCount: Int? = null

    private val commentEventsLazy = lazy { MutableLiveData<OnceValue<Pair<CommentBodyInfo, String?>>>() }
    val commentEvents get() = commentEventsLazy.value

    /**
     * On SUCCESS, each count overwrites its cached value even when it is null, and Unit is emitted
     * only to mark that the counts changed.
     */
    private val countsLiveData: LiveData<Unit> = candidateService.countsLiveData.switchMap {
        MutableLiveData<Unit>().apply {
            when (it?.status) {
                ApiStatus.SUCCESS -> {
                    setCommentCount(it.data?.commentCount)
                    setEmailCount(it.data?.emailCount)
                    setEventCount(it.data?.eventCount)
                    value = Unit
                }
                else -> {}
            }
        }
    }

    private var emailCount: Int? = null


    private var applicationDetail: ApplicationDetail? = null

    /**
     * The optional name travels with the comment body as one pair to the observer.
     */
    fun postComment(commentInfo: CommentBodyInfo, firstName: String? = null) {
        commentEvents.value = OnceValue(commentInfo to firstName)
    }

    fun getCommentCount() = commentCount

    fun markRecentlyViewed() {
        // -1 is never posted. firstLoad is cleared before posting, so later calls skip the post.
        if (applicationId != -1 && firstLoad) {
            firstLoad = false
            recentlyViewedService.postRecentlyViewed2(
                applicationId,
                RecentlyViewedType.Application
            )
        }
    }

    fun getCountsLiveData() = countsLiveData

    fun getEventCount() = eventCount

    /**
     * Only the email, notes and refresh streams are signalled; the status, aux, info and calendar
     * streams are left untouched.
     */
    fun fireEvents() {
        emailEvents.value = OnceValue(Unit)
        notesEvents.value = OnceValue(Unit)
        refreshEvents.value = OnceValue(Unit)
    }

    fun loadCounts(force: Boolean = false) {
        // A null value means no success has arrived yet, so a failed load is retried on the next
        // call.
        if (force || countsLiveData.value == null) {
            candidateService.loadApplicationCounts(applicationId.toString())
        }
    }

    fun loadDetails(force: Boolean = false) {
        if (force || detailLiveData.value == null) {
            candidateService.loadApplicationDetails(applicationId.toString())
        }
    }

    fun setApplicationDetail(applicationDetail: ApplicationDetail) {
        this.applicationDetail = applicationDetail
    }

    fun setCommentCount(count: Int?) {
        commentCount = count
    }

    fun setEmailCount(count: Int?) {
        emailCount = count
    }

    fun setEventCount(count: Int?) {
        eventCount = count
    }

    /**
     * Positions match the pager order: Info shows no badge, Notes shows the comment count, and any
     * other position shows the email count, with null shown as 0; for example, commentCount 5
     * gives 5 at position 1.
     */
    fun getTabBadgeCount(position: Int): Int {
        return when(position) {
            0 -> 0
            1 -> commentCount ?: 0
            else -> emailCount ?: 0
        }
    }

    fun getApplicationId(): Int {
        return applicationId
    }

    fun getApplicationDetail(): ApplicationDetail? {
        return applicationDetail
    }

    fun getDetailLiveData(): LiveData<ApplicationDetail> {
        return detailLiveData
    }
}
