/*
 * Base screen for filter or sort lists. It inflates the filter layout and shows an optional
 * header, a company-coloured progress bar, a RecyclerView and a title label that acts as a reset
 * control. Subclasses supply the header and the hooks, and get two observers to attach to their
 * data. One observer handles a list of filter groups, the other a filter summary. Both update the
 * adapter and the reset label's visibility. A performance trace starts in onAttach and stops once
 * both handlers have seen a success.
 */
package com.syrero.hiring_library.filtersAndSorts

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrero.hiring_library.databinding.FilterFragmentBinding
import app.download.ResourceState
import app.download.Status2
import app.extensions.viewBoundLazy
import app.filters.FilterDisplayList
import com.syrero.bamboodata.controllers.CompanyController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources
import com.syrero.bamboodata.sharedFunctionality.filter.FilterGroupItem
import com.syrero.bamboodata.sharedFunctionality.filter.FilterListAdapter
import com.syrero.bamboodata.sharedFunctionality.filter.FilterListItem

open class FilterSortFragment : Fragment()
{
    /**
     * Gates the reset label in both handlers. It is read in onCreate, saved in onSaveInstanceState
     * and can be changed by subclasses.
     */
    private var canShowResetButton : Boolean = true
    /**
     * Binds the view inflated in onCreateView. requireView throws if this is accessed before that
     * view exists.
     */
    private val binding : FilterFragmentBinding by viewBoundLazy { FilterFragmentBinding.bind(requireView()) }
    /**
     * Each instance creates its own trace. It is started on attach and stopped by whichever
     * handler finishes the list-and-summary pair.
     */
    private val loadTrace : Trace = Firebase.performance.newTrace("screen_filter_sort_load")
    private  val listObserver : Observer<ResourceState<List<FilterGroupItem>>> =
        Observer<ResourceState<List<FilterGroupItem>>> {
        state-> this.onListLoaded(state)
    }
    private val summaryObserver : Observer<ResourceState<FilterDisplayList>> =
        Observer<ResourceState<FilterDisplayList>> { state->
        this.onSummaryLoaded(state)
    }
    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        loadTrace.start()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(LayoutIds.filterFragment, container, false)
    }
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        val fragmentArgs = arguments
        // Arguments win over saved state. If arguments exist but lack the key, the value stays
        // true even when saved state holds false.
        canShowResetButton = when
        {
            fragmentArgs != null -> fragmentArgs.getBoolean("canShowResetButton", canShowResetButton)
            savedInstanceState != null -> savedInstanceState.getBoolean("canShowResetButton", canShowResetButton)
            else -> canShowResetButton
        }
    }
    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        outState.putBoolean("canShowResetButton", this.canShowResetButton)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // A blank header hides the label entirely. Otherwise the label shows the header text.
        if(this.getHeaderText().isBlank())
        {
            binding.emptyLabel.visibility = View.GONE
        }
        else
        {
            binding.emptyLabel.text = this.getHeaderText()
        }
        binding.emptyLabel.setTextColor(CompanyController.companyColor)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(CompanyController.companyColor)
        binding.progressBar.visibility = View.VISIBLE
        setupResetButton()
        // Installs an empty adapter so the list has one before any data arrives. onFragmentReady
        // runs last, after every view is set up.
        this.binding.recyclerView.adapter = FilterListAdapter(emptyList())
        this.onFragmentReady()
    }
    private fun setupResetButton()
    {
        this.binding.titleLabel.setTextColor(CompanyController.companyColor)
        // The title label doubles as the reset control. A click reaches the overridable onReset
        // through onResetClicked.
        this.binding.titleLabel.setOnClickListener(::onResetClicked)
    }
    // Swaps the adapter while keeping the list's scroll position
    private fun updateAdapter(options : List<FilterListItem>)
    {
        // Captures the scroll state from the layout manager before the adapter is swapped, then
        // reapplies it afterwards.
        val recyclerState = binding.recyclerView.layoutManager?.onSaveInstanceState()
        binding.recyclerView.adapter = FilterListAdapter(options)
        binding.recyclerView.layoutManager?.onRestoreInstanceState(recyclerState)
    }
    /**
     * Handles listObserver. The progress bar is hidden for every state and shown again only for
     * LOADING. A null state falls into the empty branch.
     */
    private fun onListLoaded(state: ResourceState<List<FilterGroupItem>>?)
    {
        binding.progressBar.visibility= View.GONE
        when (state?.status)
        {
            Status2.SUCCESS ->
            {
                // Null data is treated as an empty list. The double-bang is reached only once
                // status has matched, so state is non-null here.
                val stateData = state!!.data?: emptyList()
                updateAdapter(stateData)

                // Only a single selected group counts; none or several leave no group
                val foundGroup : FilterGroupItem? = stateData.singleOrNull(FilterGroupItem::isSelected)
                val filterGroupItem = when (foundGroup == null)
                {
                    false -> foundGroup
                    true-> null
                }
                // Example: two selected groups make singleOrNull return null, so the reset label
                // is hidden. A single selected non-default group shows it, but only if
                // canShowResetButton is true.
                val showReset = filterGroupItem != null && !filterGroupItem.isDefault()
                binding.titleLabel.visibility = if(this.canShowResetButton && showReset) View.VISIBLE else View.GONE
                // Whichever success arrives second stops the trace and clears both flags. Example:
                // a summary success sets summaryLoaded, then a list success sees it, stops the
                // trace and resets both flags.
                listLoaded = true
                if (summaryLoaded)
                {
                    this.loadTrace.stop()
                    summaryLoaded = false
                    listLoaded = false
                }
            }
            Status2.ERROR ->
            {
                // The snackbar is shown only while a view exists. The adapter and the reset label
                // keep their previous state.
                val parentView : View? = this.view
                if (parentView != null)
                {
                    val message : CharSequence = this.getText(StringResources.loadError)
                    val snackBar = Snackbar.make(parentView, message,  Snackbar.LENGTH_LONG)
                    snackBar.show()
                }
            }
            Status2.LOADING -> binding.progressBar.visibility = View.VISIBLE
            else -> {}
        }
    }
    /**
     * Handles summaryObserver with the same progress-bar and error behaviour as onListLoaded.
     */
    private fun onSummaryLoaded(state: ResourceState<FilterDisplayList>?)
    {
        binding.progressBar.visibility = View.GONE
        when (state?.status)
        {
            Status2.SUCCESS ->
            {
                val data :  FilterDisplayList? = state!!.data
                if (data != null)
                {
                    val filterListItems : ArrayList<FilterListItem> = ArrayList()
                    // Keeps only the entries that are FilterListItem. Any other displayable items
                    // from getItems are left out of the adapter.
                    for (displayableFilterListItem in data.getItems())
                    {
                        if (displayableFilterListItem is FilterListItem)
                        {
                            filterListItems.add(displayableFilterListItem)
                        }
                    }
                    updateAdapter(filterListItems)
                    binding.titleLabel.visibility = if (this.canShowResetButton && !data.isDefaultFilterSelected()) View.VISIBLE else View.GONE
                }
                else
                {
                    // With null data the list is emptied and the reset label is hidden. This still
                    // counts as loaded for the trace.
                    binding.recyclerView.adapter = FilterListAdapter(emptyList())
                    binding.titleLabel.visibility = View.GONE
                }
                summaryLoaded = true
                if (listLoaded)
                {
                    this.loadTrace.stop()
                    summaryLoaded = false
                    listLoaded = false
                }
            }
            Status2.ERROR ->
            {
                val parentView : View? = this.view
                if (parentView != null)
                {
                    val message : CharSequence = this.getText(StringResources.loadError)
                    val snackBar= Snackbar.make(parentView, message,  Snackbar.LENGTH_LONG)
                    snackBar.show()
                }
            }
            Status2.LOADING -> binding.progressBar.visibility = View.VISIBLE
            else -> {}
        }
    }
    /**
     * Called when the reset label is clicked. It does nothing unless overridden.
     */
    open fun onReset() {}
    /**
     * Called at the end of onViewCreated, once the binding, adapter and reset label are ready.
     */
    protected open fun onFragmentReady() {}
    /**
     * The empty default hides the header label.
     */
    protected open fun getHeaderText() : String = ""
    /**
     * Takes effect only when the next load result arrives. The label's current visibility is not
     * changed here.
     */
    protected fun setCanShowResetButton(canShowReset: Boolean)
    {
        canShowResetButton = canShowReset
    }
    /**
     * Exposes the observers so subclasses can attach them to their own data sources.
     */
    protected fun getListObserver() = listObserver
    protected fun getSummaryObserver() = summaryObserver
    companion object
    {
        // Shared by all instances: the load trace stops once both the list and the summary have loaded
        private var listLoaded : Boolean = false
        private var summaryLoaded : Boolean = false
    }
    private fun onResetClicked(view : View?)
    {
        this.onReset()
    }
}
