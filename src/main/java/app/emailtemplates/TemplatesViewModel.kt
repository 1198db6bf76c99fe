/*
 * Loads email templates through EmailViewModel and turns each status update into a list for the
 * screen, plus empty-state, alert and loading signals from BaseViewModel. Callers set query and
 * then call loadTemplates, which shows loading and asks the repository to fetch. Results arrive on
 * getEmailTemplates2 and flow out through templates.
 */
package app.emailtemplates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.applicationdetail.EmailViewModel
import app.download.ApiStatus
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.models.ats.EmailInfoV1

class TemplatesViewModel : BaseViewModel() {

    /**
     * Declared lazy, but the templates initializer reads it, so it is created along with the view
     * model.
     */
    private val repository by lazy { EmailViewModel() }

    var query: String? = null
    var selectedTemplateId: Int? = null

    /**
     * Each status update yields a fresh LiveData that gets a value only for a non-empty successful
     * list, so empty, null, error and other statuses give observers nothing new.
     */
    val templates: LiveData<List<EmailInfoV1>> = repository.getEmailTemplates2().switchMap {
        val data = MutableLiveData<List<EmailInfoV1>>()

        when(it.status) {
            ApiStatus.SUCCESS -> {
                it.data?.apply {
                    if(isNotEmpty()) {
                        data.value = this
                        setEmptyStateVisible(false)
                    } else {
                        setEmptyStateVisible(true)
                    }
                } ?: setEmptyStateVisible(true)
            }
            ApiStatus.ERROR -> {
                showAlert(ViewState.AlertState.GenericErrorAlert())
                // On error, the loading indicator is stopped here alongside the alert.
                stopLoading()
            }
            else -> {}
        }

        data
    }

    fun loadTemplates() {
        showLoading()
        repository.loadEmailTemplates(query)
    }
}
