package app.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.download.ResourceState
import app.download.Status2
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.models.filtersAndSorts.FilterOptions
import hiring.navigation.StringResources

/**
 * Live data to format and post lists of filter options.
 * User selection types (get/set) are defined in derived classes which must set [postEnabled]
 */
open class FilterDisplayLiveData(
        private val displayOptionsLiveData: MutableLiveData<ResourceState<FilterOptions>>
) : MediatorLiveData<ResourceState<FilterDisplayList>>() {

    /**
     * Selected filter option.
     */
    protected open val selectedOptionLiveData: LiveData<FilterData?>
        get() = throw NullPointerException()

    /**
     * Error code posted when the failed source state carries none.
     */
    private val noneId = -1

    /**
     * Stays false until a subclass sets it. While false, only loading and error states are posted,
     * never a display list.
     */
    protected var postEnabled = false

    /**
     * Default filter option. Added when [selectedOptionLiveData] has no value.
     */
    protected open val defaultOption: HiringFilterOption
        get() = throw NullPointerException()

    init {
        // Changes to the options source report loading and error states. Calls from subclasses
        // default to false and stay silent about them.
        addSource(displayOptionsLiveData) { postIfReady(true) }
    }

    //<editor-fold desc="Post = postIfReady">
    /**
     * Calls [loadFilterOptions] to check if ready to post.
     */
    protected fun postIfReady(reportOnFilterOptions: Boolean = false) {
        loadFilterOptions(reportOnFilterOptions)?.let { applySelectedOption(it) }
    }

    /**
     * @return null if filter options is not ready to post, otherwise filter options
     */
    private fun loadFilterOptions(reportOnFilterOptions: Boolean): FilterOptions? {
        // Retrieve loaded filter options
        var filterOptions: FilterOptions? = null
        var message: String? = null
        var code: Int? = null

        displayOptionsLiveData.value?.run {
            when (status) {
                // A success with null data or an empty status list leaves filterOptions null, so
                // it is reported as an error below.
                Status2.SUCCESS -> data?.takeIf { !it.statuses.isNullOrEmpty() }?.also {
                    filterOptions = it
                }
                Status2.LOADING -> {
                    // Returning here keeps an error from being posted over the loading state.
                    return null.also {
                        if (reportOnFilterOptions) {
                            postValue(ResourceState.loading())
                        }
                    }
                }
                else -> {
                    message = this@run.message
                    code = this@run.code
                }
            }
        }

        // Also reached when the source has no value yet, so reporting posts an error with the
        // default message and -1.
        if (reportOnFilterOptions && filterOptions == null) {
            val errorMessage = message ?: BaseApplication.getInstance()
                    .getString(StringResources.defaultErrorMessage)
            val errorCode = code ?: noneId
            postValue(ResourceState.error(errorMessage, errorCode))
        }

        return filterOptions
    }

    /**
     * Performs a [postDisplayList] if posting is enabled
     */
    private fun applySelectedOption(filterOptions: FilterOptions) {
        if (!postEnabled) {
            return
        }

        // The stored selection becomes an option with an empty label. With no selection,
        // defaultOption is used.
        selectedOptionLiveData
                .value
                ?.also { selectedFilterData: FilterData ->
                    // User selection
                    postDisplayList(filterOptions, HiringFilterOption(
                            selectedFilterData.code,
                            "",
                            selectedFilterData.isFilterGroup,
                            this
                    ))
                } ?: run {
                    // User has not selected anything
                    postDisplayList(filterOptions, defaultOption)
                }
    }

    private fun postDisplayList(filterOptions: FilterOptions,
                                selectedOption: HiringFilterOption?) {

        // defaultOption serves both as the list's default, marked selected, and as the highlight
        // when selectedOption is null.
        FilterDisplayList(filterOptions, defaultOption, this)
                .apply { selectFilter(selectedOption ?: defaultOption) }
                .also { postValue(ResourceState.success(it)) }
    }
    //</editor-fold>

    //<editor-fold desc="User selection">
    /**
     * Update capable subclasses pass the user selection to this method
     */
    open fun onFilterSelected(filterOption: HiringFilterOption?) {
        throw NullPointerException()
    }

    /**
     * Goes through onFilterSelected, so it works only in subclasses that override it.
     */
    fun clearSelection() = onFilterSelected(null)
    //</editor-fold>
}
