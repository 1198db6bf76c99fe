/*
 * Shows every feature toggle in a list with the current release level above it. When hosted by
 * MainActivity it sets the toolbar title and puts a reset button in the toolbar; pressing it
 * resets all toggles through FeatureToggleManager and redraws the whole list. The adapter is
 * created on each new view, and the reset button is set up again on every start.
 */
package com.syrero.bamboodata

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrero.bamboodata.baseClasses.ModalFragment
import com.syrero.bamboodata.databinding.FeatureToggleListFragmentBinding
import com.syrero.bamboodata.sharedFunctionality.startup.MainActivity
import com.syrero.bamboodata.sharedUI.components.BambooToolbar
import com.syrero.bamboodata.stores.CompanyStore
import com.syrero.bamboodata.stores.FeatureToggleManager
import app.extensions.viewBoundLazy
import app.ui.toggle.FeatureToggleAdapter

class FeatureToggleListFragment : ModalFragment() {

    /**
     * Bound on first access to the view already inflated by createContentView, so reading it
     * before onCreateView returns fails in requireView.
     */
    val binding: FeatureToggleListFragmentBinding by viewBoundLazy {
        FeatureToggleListFragmentBinding.bind(requireView())
    }

    private fun getToolbar(): BambooToolbar? {
        return getMainActivity()?.toolbar
    }

    private fun getMainActivity(): MainActivity? {
        return activity as? MainActivity
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshToggles(){
        getToolbar()?.apply {
            setRightButtonIcon(R.drawable.ic_reset)
        }
        getMainActivity()?.apply {
            // Every row may change after a reset, so the whole list is redrawn rather than single
            // items.
            setRightButtonListener {
                FeatureToggleManager.resetToggles()
                binding.list.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createContentView(R.layout.feature_toggle_list_fragment, inflater, container)
    }

    /**
     * Repeats on every start, not only on creation, so the reset button returns whenever the
     * fragment comes back into view.
     */
    override fun onStart() {
        super.onStart()
        refreshToggles()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Outside MainActivity both calls yield null, leaving no title and, through
        // refreshToggles, no reset button.
        getMainActivity()?.apply {
            getToolbar()?.apply {
                setTitle("Feature Toggles")
            }
        }

        binding.title.text = "Current release level: ${CompanyStore.releaseLevel.displayString}"
        binding.list.adapter = FeatureToggleAdapter()
        binding.list.layoutManager = LinearLayoutManager(view.context)
    }
}
