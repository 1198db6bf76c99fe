package com.syrero.hiring_library.filtersAndSorts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.binding.TabLayoutBinding
import app.extensions.viewBoundLazy
import app.filters.FiltersAndSortsFragmentArgs
import hiring.navigation.LayoutIds

/**
 * The filtersAndSortsFragment destination: the Filter and Sort pages of a list (job openings, all
 * candidates, or one job's candidates) under a tab strip.
 */
class FiltersAndSortsFragment : Fragment() {
    private val args by navArgs<FiltersAndSortsFragmentArgs>()
    private val binding by viewBoundLazy { TabLayoutBinding.bind(requireView()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.filtersAndSortsFragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = FilterPagerAdapter(childFragmentManager, args.filterSortType, args.dataId)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }
}
