/*
 * Shows the settings as a plain RecyclerView whose rows are rebuilt from scratch each time the
 * screen starts and each time PinActivity returns. onCreateView creates the list, onStart sets the
 * toolbar and fills the list through showItems, and buildItems reads AuthenticationStore when it
 * runs, so the rows follow the PIN state without any observer. Tapping a row launches PinActivity,
 * opens the configured rate or feedback page, or signs out; every row except the PIN rows also
 * logs an analytics event.
 */
package com.syrero.bamboodata.sharedFunctionality.settings

import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.appVersionName
import app.extensions.openUrl
import com.syrero.bamboodata.App
import com.syrero.bamboodata.R
import com.syrero.bamboodata.baseClasses.ModalFragment
import com.syrero.bamboodata.sharedFunctionality.authentication.PinActivity
import com.syrero.bamboodata.sharedFunctionality.startup.MainActivity
import com.syrero.bamboodata.stores.AuthenticationStore
import settings.ActionItem
import settings.ButtonItem
import settings.DescriptionItem
import settings.DetailItem
import settings.SettingsAdapter
import settings.SettingsItem
import settings.SettingsSwitchItem

/**
 * The settings screen shown while FeatureToggle.SettingsMDS is off: the same settings as
 * SettingsFragment, as a RecyclerView list built with SettingsAdapter.
 */
class SettingsFragmentV1 : ModalFragment() {

    /**
     * Holds the list only between onCreateView and onDestroyView; showItems does nothing while it
     * is null.
     */
    private var list: RecyclerView? = null

    /**
     * Rebuilds the list when PinActivity returns, so the change PIN row follows the PIN state.
     */
    private val pinLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs whatever PinActivity returns, cancelled or not, because the rows read
            // AuthenticationStore again when they are built.
            showItems()
        }

    private fun pinIntent(pinAction: Int) =
        Intent(activity, PinActivity::class.java).apply { putExtra("pinAction", pinAction) }

    private fun buildItems(): List<SettingsItem> {
        val items = mutableListOf<SettingsItem>()
        // pinAction 0 sets a PIN, 3 clears it and 1 changes it.
        items += SettingsSwitchItem(
            getString(R.string.pin_lock),
            { AuthenticationStore.getHasPinEnabled() },
            { isChecked, _ -> pinLauncher.launch(pinIntent(if (isChecked) 0 else 3)) },
        )
        // Read once per build: the row appears or disappears only when the list is rebuilt, as
        // after PinActivity returns.
        if (AuthenticationStore.getHasPinEnabled()) {
            items += ActionItem(getString(R.string.change_pin)) { pinLauncher.launch(pinIntent(1)) }
        }
        items += DetailItem(
            title = getString(R.string.rate_app),
            subtitle = getString(R.string.rate_app_description),
            showLowerDivider = true,
            iconResId = R.drawable.ic_rate,
            onClick = {
                activity?.openUrl(App.config.rateAppUrl)
                Analytics.logEvent("Rate App")
            },
        )
        items += DetailItem(
            title = getString(R.string.app_feedback),
            subtitle = getString(R.string.app_feedback_description),
            showLowerDivider = false,
            iconResId = R.drawable.ic_feedback,
            onClick = {
                activity?.openUrl(App.config.feedbackUrl)
                Analytics.logEvent("App Feedback")
            },
        )
        // A null version name leaves the version blank rather than failing.
        items += DescriptionItem(getString(R.string.app_version_format, activity?.appVersionName ?: ""))
        // Signs out through the activity first, then clears the stored session and logs the event;
        // the cast expects this fragment to sit in MainActivity.
        items += ButtonItem {
            (activity as MainActivity).logout()
            App.config.clearSession()
            Analytics.logEvent("Logout")
        }
        return items
    }

    private fun showItems() {
        // A new adapter each time, so every row, including the switch state and the version, is
        // read afresh.
        list?.adapter = SettingsAdapter(buildItems(), requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            list = this
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? MainActivity)?.setTitleRes(R.string.settings_title)
        (activity as? MainActivity)?.setupToolbar()
        // Building here, not in onCreateView, refreshes the rows each time the screen comes back
        // to the foreground.
        showItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged once per created view, whereas the rows are rebuilt at every start.
        Analytics.logScreen("screen_Settings")
    }

    override fun onDestroyView() {
        // Dropped before the view goes, so the fragment keeps no reference to it.
        list = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Deep link that routes into this screen.
         */
        fun settingsUri(): Uri = Uri.parse("bamboo://settingsV1")
    }
}
