/*
 * Shows a static information screen where the toolbar's navigation icon and the single button both
 * call navigateUp. The layout is inflated directly and not through createContentView. The toolbar
 * takes focus as soon as the view exists.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.LayoutIds2
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.baseClasses.ModalWithToolbarFragment
import com.syrero.bamboodata.databinding.DomainInfoFragmentBinding
import app.extensions.viewBoundLazy
import app.ui.row.ViewConfig

class DomainInfoFragment : ModalWithToolbarFragment() {
    private val binding by viewBoundLazy { DomainInfoFragmentBinding.bind(requireView()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds2.domainInfoFragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            // Focus moves to the toolbar first, so screen readers start at the top bar.
            requestFocusFromTouch()
            navigationIcon =
                ResourcesCompat.getDrawable(requireContext().resources, DrawableRes.navigationIcon, null)
            navigationContentDescription = getString(StringRes.navigationContentDescription)
            setNavigationOnClickListener {
                navigateUp()
            }
        }

        binding.button.bindConfig(
            ViewConfig.ButtonConfig(
                label = getString(StringRes.domainInfoButtonLabel),
                textColorResId = context?.getColor(ColorRes.buttonText),
                backgroundColorResId = context?.getColor(ColorRes.primary),
                onClick = { navigateUp() }
            )
        )
    }
}
