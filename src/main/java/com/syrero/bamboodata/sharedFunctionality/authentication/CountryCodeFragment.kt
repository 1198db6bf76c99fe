/*
 * Lets the user pick a country dialing code inside the phone verification flow. It shares two
 * nav-graph-scoped view models. CountrySearchViewModel, built from the countries in the nav args,
 * holds the query and publishes the filtered list. PhoneVerificationViewModel, built from the
 * request arg, receives the chosen country. Search header text flows into setQuery, each filtered
 * list is rebuilt into a fresh adapter, and tapping a row selects that country and pops back. The
 * toolbar is configured again on every start.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.auth2.CountryCodeAdapter
import app.auth2.CountryCodeFragmentArgs
import app.auth2.CountrySearchViewModel
import app.auth2.CountrySearchViewModelFactory
import app.auth2.PhoneVerificationViewModel
import app.auth2.PhoneVerificationViewModelFactory
import com.syrero.bamboodata.R
import com.syrero.bamboodata.baseClasses.ModalWithToolbarFragment
import com.syrero.bamboodata.models.authentication.CountryPhoneCode
import com.syrero.bamboodata.databinding.CountryCodeFragmentBinding
import app.extensions.viewBoundLazy

class CountryCodeFragment : ModalWithToolbarFragment() {
    private val binding by viewBoundLazy {
        CountryCodeFragmentBinding.bind(requireView())
    }
    private val navArgs: CountryCodeFragmentArgs by navArgs()
    /**
     * Scoped to phone_verification_graph so the selected country is held beyond this fragment; the
     * factory is used only when the graph's instance is first created.
     */
    private val searchViewModel: PhoneVerificationViewModel by navGraphViewModels(R.id.phone_verification_graph) {
        PhoneVerificationViewModelFactory(navArgs.request)
    }
    /**
     * Query and search state live here rather than in the view, which is what restoreSearch reads
     * back; the factory copies the countries array into a list.
     */
    private val countryViewModel: CountrySearchViewModel by navGraphViewModels(R.id.country_search_graph) {
        CountrySearchViewModelFactory(navArgs.countries.toList())
    }

    private val countriesObserver = Observer<List<CountryPhoneCode>> { countries ->
        submitCountries(countries)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.country_code_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchHeader.onSearchTextChangedListener
        setupSearchHeader()
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)

        // Observing with the view lifecycle owner limits updates to while the view exists; each
        // emission replaces the adapter.
        countryViewModel.filteredCountries.observe(viewLifecycleOwner, countriesObserver)
    }

    override fun onStart() {
        super.onStart()

        setupToolbar()
    }

    private fun setupSearchHeader() {
        binding.searchHeader.setupNewSearchHeaderVersion()
        // Starting a search shows the clear button only if a query is already present, and the
        // filter is re-applied.
        binding.searchHeader.onStartSearch = {
            binding.searchHeader.setClearButtonVisible(countryViewModel.query.isNotEmpty())
            countryViewModel.refreshFilter()
        }
        // Cancelling hides the clear button and resets the search in the view model.
        binding.searchHeader.onCancelSearch = {
            binding.searchHeader.setClearButtonVisible(false)
            countryViewModel.clearSearch()
        }
        // Text is trimmed before it reaches setQuery, so " fr " and "fr" filter the same.
        binding.searchHeader.onSearchTextChangedListener = {
            onSearchTextChanged(it.trim())
        }
        // Rebuilds the header from view model state so a recreated view shows the earlier search.
        binding.searchHeader.restoreSearch(
            countryViewModel.isSearching,
            countryViewModel.query,
        )
        binding.searchHeader.setContentDescription(
            getString(
                R.string.search_description,
                getString(R.string.country_code)
            )
        )
    }

    private fun onSearchTextChanged(text: String) {
        if (!text.isBlank()) {
            binding.searchHeader.setClearButtonVisible(true)
        } else {
            binding.searchHeader.setClearButtonVisible(false)
        }
        // The query is passed on even when blank, so clearing the text updates the filter too.
        countryViewModel.setQuery(text)
    }

    private fun setupToolbar() {
        // Called from onStart, so focus returns to the toolbar each time the fragment starts.
        binding.toolbar.requestFocusFromTouch()
        binding.toolbar.navigationIcon = ResourcesCompat.getDrawable(
            requireContext().resources,
            R.drawable.navigation_icon,
            null
        )
        binding.toolbar.setNavigationContentDescription(getString(R.string.navigation_content_description))
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    private fun onNavigationClick(view: View) {
        navigateUp()
    }

    /**
     * A new adapter is built for every emitted list rather than updating an existing one.
     */
    private fun submitCountries(visibleCountries: List<CountryPhoneCode>) {
        binding.recyclerView.setAdapter(
            CountryCodeAdapter(visibleCountries) {
                // The choice is recorded in the shared graph-scoped view model before popping
                // back.
                searchViewModel.selectCountry(it)
                findNavController().popBackStack()
            }
        )
    }
}
