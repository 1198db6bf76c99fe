/*
 * Custom layout that shows an authentication failure state with retry and logout buttons, rendered
 * through a data-binding layout. Assigning config pushes the new ViewState into the binding.
 * Button taps are forwarded to the optional callbacks and do nothing while a callback is unset.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth2.ViewState
import app.ui.binding.ImageButtonsBinding
import com.syrero.bamboodata.models.startup.RemoteAuthFailureType

class NoAccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Defaults to an Unknown failure with no detail, so the view has a state before any
     * assignment.
     */
    var config: ViewState = ViewState(RemoteAuthFailureType.Unknown(null))
        set(value) {
            field = value
            binding.setViewModel(value)
        }
    var onRetryTapped: (() -> Unit)? = null
    var onLogoutTapped: (() -> Unit)? = null

    private val binding = ImageButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The setter does not run for the default value, so the initial state is pushed into the
        // binding here.
        binding.setViewModel(config)

        binding.secondaryButton.setOnClickListener(::handleRetryClick)
        binding.primaryButton.setOnClickListener(::handleLogoutClick)
    }

    private fun handleRetryClick(view: View) =
        onRetryTapped?.invoke()

    private fun handleLogoutClick(view: View) =
        onLogoutTapped?.invoke()
}
