/*
 * Loads one job opening through JobOpeningsRepository and turns it into data-bound header fields
 * plus the item list for JobDetailAdapter. reload asks the repository for the job named by jobId,
 * and each state from jobInfoData passes through the switchMap. On success it fills the title,
 * date, department and location fields with their visibilities, posts the posting URL and posts
 * the built list. On error it stops loading and shows a generic alert. jobId must be set before
 * reload is called.
 */
package jobdetail

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.download.Status2
import app.extensions.formatDateWithRelative
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.models.ats.JobInfo
import hiring.filters.JobOpeningsRepository
import java.net.URL

class JobDetailViewModel : BaseViewModel() {

    private val repository by lazy { JobOpeningsRepository() }

    val jobTitle = ObservableField("")
    val postedDate = ObservableField("")
    val departmentLabel = ObservableField("")
    val locationLabel = ObservableField("")

    val postedDateVisibility = ObservableField(View.VISIBLE)
    val departmentVisibility = ObservableField(View.VISIBLE)
    val locationVisibility = ObservableField(View.VISIBLE)

    val postingUrl by lazy { MutableLiveData<String>() }

    /**
     * Each repository state gets a fresh LiveData, and for states other than SUCCESS and ERROR it
     * never receives a value.
     */
    val jobDetails = repository.jobInfoData.switchMap { state ->
        MutableLiveData<List<Any>>().also {
            when (state?.status) {
                Status2.SUCCESS -> state?.data?.let { info ->
                    jobTitle.set(info.title?.label)

                    // The run block returns Unit, so the elvis branch runs only when the value
                    // itself is null, and the row is hidden.
                    info.postedDate?.run {
                        postedDate.set(this.formatDateWithRelative(BaseApplication.getContext()))
                        postedDateVisibility.set(View.VISIBLE)
                    }  ?:  postedDateVisibility.set(View.GONE)

                    info.department?.label?.run {
                        departmentLabel.set(this)
                        departmentVisibility.set(View.VISIBLE)
                    }  ?:  departmentVisibility.set(View.GONE)

                    info.location?.label?.run {
                        locationLabel.set(this)
                        locationVisibility.set(View.VISIBLE)
                    }  ?:  locationVisibility.set(View.GONE)

                    info.postingUrl?.run {
                        postingUrl.postValue(this)
                    }

                    it.postValue(buildDetailItems(info))
                }
                Status2.ERROR -> {
                    stopLoading()
                    showAlert(ViewState.AlertState.GenericErrorAlert())
                }
                else -> {}
            }
        }
    }

    fun reload(forceReload: Boolean = false) {
        // Without forceReload, a fetch starts only while jobDetails holds no list yet.
        if (forceReload || jobDetails.value == null) {
            startLoading()
            repository.loadJobInfo(jobId)
        }
    }

    lateinit var jobId: String

    private fun buildDetailItems(info: JobInfo?): List<Any> = mutableListOf<Any>().apply {
        if (info != null) {
            // A null isDraft is treated like a draft, so no link row is added.
            if (info.isDraft == false) {
                info.postingUrl?.run {
                    // URL throws MalformedURLException on an invalid string.
                    add(URL(this))
                }
            }
            info.hiringLead?.let { hiringLead ->
                add(SectionHeader("Hiring Lead", false))
                add(hiringLead)
            }
            info.collaborators?.let { collaborators ->
                if (collaborators.isNotEmpty()) {
                    // Three collaborators give the header "Collaborators (3)". An empty list adds
                    // no header.
                    add(SectionHeader("Collaborators (${collaborators.size})", true))
                    collaborators.forEach { add(it) }
                }
            }
        }
    }.toList()
}
