/*
 * Shows one or two files of a hiring application in a pager under a toolbar tinted with the
 * company color. The navigation arguments supply the application id and the files. onViewCreated
 * sets up the toolbar, then the pager with a HiringFilePagerAdapter, then either a single title
 * label or two clickable tabs whose style follows the selected page. Tapping the content frame
 * opens the current page's file in an external app, and the progress bar is switched through the
 * VisibilityListener's setVisible. The activity's own toolbar is hidden on resume and shown again
 * on stop.
 */
package com.syrero.hiring_library.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager

import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.files.FileInfo
import com.syrero.bamboodata.sharedFunctionality.files.FilePagerAdapter
import com.syrero.bamboodata.sharedFunctionality.files.FileViewerFragment
import com.syrero.bamboodata.sharedFunctionality.startup.MainActivity

import app.binding.PagedTabsBinding

import app.extensions.getColorCompat
import app.extensions.viewBoundLazy

import wellalia.WellaLiaViewerFragmentArgs

import app.files.VisibilityListener

import res.ColorIds
import hiring.navigation.IconRes
import hiring.navigation.LayoutIds

import androidx.navigation.NavArgsLazy

class WellaLiaViewerFragment : BaseFragment(), VisibilityListener {

    /**
     * Nothing here changes this, so it stays 0. It works as the index of the first tab and page.
     */
    private var selectedIndex = 0

    /**
     * Index of the second tab and page. It is only valid when there are exactly two files.
     */
    private val rightIndex = 1

    /**
     * Binds to the view returned by onCreateView, so it can only be read once the view exists.
     */
    private val binding: PagedTabsBinding by viewBoundLazy { PagedTabsBinding.bind(requireView()) }

    private val navArgsLazy =
        NavArgsLazy(WellaLiaViewerFragmentArgs::class, FragmentArgumentsProvider(this))

    // Supplies the fragment's arguments to the navigation args, failing when none were set.
    inner class FragmentArgumentsProvider(private val fragment: Fragment): () -> Bundle {
        override fun invoke(): Bundle {
            return fragment.arguments ?: error("Fragment $fragment has null arguments")
        }
    }

    /**
     * The selected tab gets company-colored text on the accent background. An unselected tab gets
     * accent text on the tab background.
     */
    private fun updateTabStyle(tabView: TextView, isSelected: Boolean) {
        if (isSelected) {
            tabView.setTextColor(CompanyController.companyColor)
            tabView.setBackgroundColor(requireActivity().getColorCompat(ColorIds.tabAccent))
        } else {
            tabView.setTextColor(requireActivity().getColorCompat(ColorIds.tabAccent))
            tabView.setBackgroundColor(requireActivity().getColorCompat(ColorIds.tabBackground))
        }
    }

    /**
     * The page listener is only added for more than one file, because a single file shows no tabs
     * to restyle.
     */
    private fun setupViewPager() {
        binding.viewPager.adapter = createPagerAdapter()
        if(files.size > 1) {
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    updateTabSelection(position)
                }
            })
        }
    }

    private fun setupTabs() {
        // Tapping a tab moves the pager, which then fires onPageSelected and restyles both tabs.
        binding.firstLabel.setOnClickListener { binding.viewPager.currentItem = selectedIndex }
        binding.secondLabel.setOnClickListener { binding.viewPager.currentItem = rightIndex }
        // Falls back to the file's label when no display name is set.
        binding.firstLabel.text = files[selectedIndex].optionalDisplayName ?: files[selectedIndex].label
        binding.secondLabel.text = files[rightIndex].optionalDisplayName ?: files[rightIndex].label

        // The first page is shown initially, so the first tab starts out selected.
        updateTabStyle(binding.firstLabel, true)
        updateTabStyle(binding.secondLabel, false)
    }

    private fun setupFileViews(){
        // A count of one shows a plain title, and a count of two shows tabs. Any other count,
        // including zero, throws IllegalStateException.
        when(files.count()){
            1 -> {
                binding.tabsContainer.visibility = View.GONE
                binding.statusLabel.visibility = View.VISIBLE
                binding.statusLabel.text = files[0].optionalDisplayName ?: files[0].label
            }
            2 -> {
                binding.statusLabel.visibility = View.GONE
                binding.tabsContainer.visibility = View.VISIBLE
                binding.tabsContainer.clipToOutline = true
                setupTabs()
            }
            else -> error("We only currently support one or two files")
        }
    }

    private fun setupToolbar() {
        // The title is blanked so the toolbar shows only the navigation icon.
        binding.toolbar.title = ""
        binding.toolbar.setBackgroundColor(CompanyController.companyColor)
        binding.toolbar.navigationIcon =
            ResourcesCompat.getDrawable(resources, IconRes.navigationIcon, null)
        binding.toolbar.setNavigationOnClickListener {
            findNavController()
                .navigateUp()
        }
        binding.contentFrame.setOnClickListener {
            // Does nothing when the current page has no registered FileViewerFragment.
            getCurrentFileViewer()?.openInExternalApp()
        }
        // The progress bar starts hidden until a viewer reports itself visible.
        setVisible(false)
    }

    private fun createPagerAdapter(): FilePagerAdapter {
        return HiringFilePagerAdapter(args.applicationId, childFragmentManager, files)
    }

    private val args: WellaLiaViewerFragmentArgs get() = navArgsLazy.value
    private fun getCurrentFileViewer(): FileViewerFragment? {
        // Returns null when the adapter is not a FilePagerAdapter or the fragment at the current
        // item is not a FileViewerFragment.
        val fileViewerFragment = (binding.viewPager.adapter as? FilePagerAdapter?)?.getRegisteredFragment(
            binding.viewPager.currentItem)
        return if (fileViewerFragment is FileViewerFragment) fileViewerFragment else null
    }
    /**
     * Converted once on first access and then reused by every setup step.
     */
    private val files: List<FileInfo> by lazy { args.files.toList() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.filesViewerFragment, container, false)
    }

    /**
     * For example, position 1 unselects the first tab and selects the second.
     */
    private fun updateTabSelection(position: Int) {
        updateTabStyle(binding.firstLabel, position == selectedIndex)
        updateTabStyle(binding.secondLabel, position == rightIndex)
    }

    override fun onResume() {
        // The activity toolbar is hidden while this screen has its own toolbar.
        super.onResume()
        (activity as? MainActivity)?.setToolbarVisible(false)
    }

    override fun onStop() {
        // Restores the activity toolbar hidden in onResume.
        super.onStop()
        (activity as? MainActivity)?.setToolbarVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before setupFileViews, which then throws for any unsupported
        // file count.
        setupToolbar()
        setupViewPager()
        setupFileViews()
    }

    override fun setVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes up no space.
        binding.progressBar.visibility = if(visible) View.VISIBLE else View.GONE
    }
}
