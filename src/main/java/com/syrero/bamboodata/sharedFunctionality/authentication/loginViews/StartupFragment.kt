/*
 * Waits for the activity's startup state and routes from it. The state is read from a view model
 * shared with the activity, observed once loadViewModelData runs. Ready or LoggedOut navigates
 * through values held by MainActivity, and navigating up closes the activity.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import login.StartupViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import app.extensions.resetStatusBar

import com.syrero.bamboodata.LayoutIds2
import com.syrero.bamboodata.baseClasses.ModalWithToolbarFragment
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.startup.StartupState
import com.syrero.bamboodata.sharedFunctionality.startup.MainActivity

class StartupFragment() : ModalWithToolbarFragment() {
    /**
     * Scoped to the activity, so every fragment using the same owner sees one StartupState stream.
     */
    private val viewModel: StartupViewModel by viewModels(ownerProducer = { requireActivity() })

    private val startupStateObserver = Observer<StartupState> { onStateChanged(it) }

    override fun navigateUp() {
        activity?.finish()
    }

    override fun loadViewModelData() {
        super.loadViewModelData()

        // Observed with the fragment itself as owner, so updates arrive for the fragment's whole
        // life, not only its view's.
        viewModel.startupState.observe(this, startupStateObserver)
    }

    private fun onStateChanged(state: StartupState) {
        // Any other state is ignored, and the fragment stays on screen until one of these two
        // arrives.
        if (state == StartupState.Ready) {
            navigateToMain()
        } else if (state == StartupState.LoggedOut) {
            navigateToLogin()
        }
    }

    private fun navigateToMain() {
        (activity as? MainActivity)?.toolbarStyleRes?.let {
            findNavController().navigate(it)
        }
    }

    private fun navigateToLogin() {
        (activity as? MainActivity)?.notification?.let {
            findNavController().navigate(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = createContentView(LayoutIds2.startupFragment, inflater, container)
        view?.setBackgroundColor(CompanyController.companyColor)
        activity?.resetStatusBar()
        return view
    }
}
