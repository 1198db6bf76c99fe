/*
 * Hosts the job filter screen on top of the shared FilterSortFragment, using a
 * JobFilterSortViewModel built for one FilterSortType. newInstance puts that type, plus the
 * reset-button flag, into the fragment arguments. onCreate reads the type back, falling back to
 * saved state, and onSaveInstanceState writes it out again. Because the view model factory needs
 * the type, the view model must not be touched before onCreate has run. Once the base class
 * reports it is ready, the fragment observes the filter state and sends resets to the view model.
 */
package com.syrero.hiring_library.jobs

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.syrero.hiring_library.filtersAndSorts.FilterSortFragment
import com.syrero.hiring_library.filtersAndSorts.FilterSortType
import app.extensions.observeFresh
import hiring.filters.JobFilterSortViewModel
import hiring.filters.JobFilterSortViewModelFactory
import hiring.navigation.StringResources

class JobFilterFragment : FilterSortFragment() {

    companion object {
        /**
         * Key shared by the arguments bundle and the saved-state bundle, so onCreate can read the
         * type from either.
         */
        val filterSortTypeKey = "filterSortType"

        /**
         * Creates a new instance of [JobFilterFragment] with the
         * necessary arguments.
         */
        fun newInstance(
            canShowResetButton: Boolean,
            filterType: FilterSortType
        ): JobFilterFragment {
            val fragment = JobFilterFragment()
            val bundle = Bundle()
            // Stored under a literal key that this class never reads back.
            bundle.putBoolean("canShowResetButton", canShowResetButton)
            bundle.putSerializable(filterSortTypeKey, filterType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each access creates a new factory, but ViewModelProvider only uses a factory when no
     * JobFilterSortViewModel is yet stored for this fragment. Later reads return that same
     * instance.
     */
    private val viewModel: JobFilterSortViewModel
        get() {
            val filterFactory = JobFilterSortViewModelFactory(filterType)
            val provider = ViewModelProvider(this, filterFactory)
            return provider[JobFilterSortViewModel::class.java]
        }

    /**
     * Set in onCreate; reading it earlier, including through viewModel, throws.
     */
    private lateinit var filterType: FilterSortType

    override fun getHeaderText(): String = getString(StringResources.jobFilterHeader)

    override fun onFragmentReady() {
        viewModel.getFilterStateData()
            .observeFresh(this, getSummaryObserver())
    }

    override fun onReset() {
        super.onReset()
        // Runs after the base reset, so view model state is cleared last.
        viewModel.resetFilters()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and above, the typed getSerializable overload is used. Arguments win over
        // saved state. If both are null, the cast to the non-null FilterSortType throws.
        filterType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                filterSortTypeKey,
                FilterSortType::class.java
            )
                ?: savedInstanceState?.getSerializable(
                    filterSortTypeKey,
                    FilterSortType::class.java
                )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(filterSortTypeKey)
                ?: savedInstanceState?.getSerializable(filterSortTypeKey)
        } as FilterSortType
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets onCreate recover the type from saved state when it is missing from the arguments.
        outState.putSerializable(filterSortTypeKey, filterType)
    }
}
