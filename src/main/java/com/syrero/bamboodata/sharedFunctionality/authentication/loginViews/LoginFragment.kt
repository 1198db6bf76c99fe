/*
 * Base screen for one login step: a subclass supplies the view model, the type, action and
 * switch-method configs and a screen name, and this class binds them into the shared login layout.
 * refreshViews rebinds everything on each onResume and on each view model event that yields a
 * value; such an event also clears the loading state of both action views first. The toolbar and
 * keyboard scroller are attached in onStart and released in onStop. A dialog lets the user pick
 * the server environment that AuthenticationStore records.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.analytics2.AccessibilityUtils
import app.analytics2.AnalyticsEvents
import app.analytics2.KeyboardScroller
import app.analytics2.OnceValue
import app.extensions.contrastColor
import app.extensions.getDimensionPixelSize2
import app.extensions.setStatusBarColor
import app.extensions.viewBoundLazy
import app.ui.binding.ButtonEditBinding
import com.syrero.bamboodata.databinding.LoginFragmentBinding
import com.syrero.bamboodata.BambooEnvironment
import com.syrero.bamboodata.DimenIds
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.IdRes
import com.syrero.bamboodata.LayoutIds2
import com.syrero.bamboodata.LoginNavActions
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.baseClasses.ModalWithToolbarFragment
import com.syrero.bamboodata.stores.AuthenticationStore
import com.google.android.material.snackbar.Snackbar
import login.BaseLoginViewModel
import login.LoginActionsConfig
import login.LoginTypeConfig
import login.SwitchMethodConfig

abstract class LoginFragment: ModalWithToolbarFragment() {

    /**
     * Bound lazily to the view, so it may only be read once onCreateView has returned a view;
     * requireView throws before that.
     */
    protected val binding by viewBoundLazy { LoginFragmentBinding.bind(requireView()) }

    private val showNavigation = true

    abstract val loginViewModel: BaseLoginViewModel

    /**
     * Attached to the root view in onStart and detached in onStop, so it is active only while the
     * fragment is started.
     */
    private val insetsHelper = KeyboardScroller(scrollView = IdRes.SCROLL_VIEW)

    /**
     * Null leaves the second action view as the layout declared it, because bindActionsView skips
     * a null config.
     */
    protected open val secondaryConfig : LoginActionsConfig? = null

    abstract val primaryConfig: LoginActionsConfig?
    abstract val typeConfig : LoginTypeConfig?
    protected open val switchMethod: SwitchMethodConfig? = null

    abstract val screenName : String

    private val viewModelObserver = Observer<OnceValue<Unit>> {
        onEventChanged(it)
    }

    /**
     * Null layout params change nothing. When centered, a bias of 0.41 puts the view slightly
     * above the middle of its free space with no top margin; otherwise a bias of 0 pins it to the
     * top and the dimenFirst dimension becomes its top margin.
     */
    private fun applyVerticalCentering(centerVertically: Boolean, layoutParams: ConstraintLayout.LayoutParams?) {
        layoutParams?.apply {
            verticalBias = if (centerVertically) 0.41f else 0.0f
            topMargin = if (centerVertically) 0 else requireContext().getDimensionPixelSize2(DimenIds.dimenFirst)
        }
    }

    private fun onBackClick(view: View) {
        createNavigateAction().invoke()
    }

    private fun createNavigateAction(): () -> Unit {
        return {
            val directions = LoginNavActions.backAction()
            findNavController().navigate(directions)
        }
    }

    /**
     * Read again from the view model on every access, so it needs an attached context; accentColor
     * derives its contrast color from it.
     */
    protected val themeColor: Int
        get() = loginViewModel.colorFor(requireContext())

    private val accentColor: Int
        get() = themeColor.contrastColor()

    /**
     * The condition is true when the text is null or empty, because isEmpty() gives null or true.
     * In that case a snackbar shows and the dialog stays open; any other text is stored with the
     * ODI environment and closes the dialog.
     */
    private fun onOdiClick(subdomain: EditText, button: View, dialog: AlertDialog, view: View) {
        if (subdomain.text?.isEmpty() != false) {
            Snackbar.make(button, "A subdomain is required for ODI", Snackbar.LENGTH_LONG).show()
        } else {
            AuthenticationStore.setSubDomainAndEnv(subdomain.text.toString(), BambooEnvironment.ODI)
            dialog.dismiss()
        }
    }

    private fun onStagingClick(dialog: AlertDialog, view: View) {
        AuthenticationStore.setSubDomainAndEnv("", BambooEnvironment.STAGING)
        dialog.dismiss()
    }

    private fun onProdClick(dialog: AlertDialog, view: View) {
        AuthenticationStore.setSubDomainAndEnv("", BambooEnvironment.PROD)
        dialog.dismiss()
    }

    /**
     * Acts only when takeOnce returns non-null; both action views then leave their loading state
     * before the screen is rebound.
     */
    private fun onEventChanged(it: OnceValue<Unit>) {
        it.takeOnce()?.let {
            binding.firstView.setLoading(false)
            binding.secondView.setLoading(false)
            refreshViews()
        }
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        // Tied to the view lifecycle, so updates stop when the view is destroyed and start again
        // for a new view.
        loginViewModel.events.observe(viewLifecycleOwner, viewModelObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsEvents.trackScreen(screenName)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return createContentView(LayoutIds2.LOGIN_FRAGMENT, inflater, container)
    }

    override fun onResume() {
        super.onResume()
        // Rebinding here makes a step that returns to the foreground show the view model's current
        // state before onScreenShown runs.
        refreshViews()
        onScreenShown()
    }

    /**
     * Runs each time the step comes on screen, after its views are bound; steps that act then
     * override it.
     */
    protected open fun onScreenShown() {}

    override fun onStart() {
        super.onStart()
        setupToolbar()
        insetsHelper.attach(requireView())
    }

    override fun onStop() {
        // Clearing the support action bar releases the activity's hold on this view's toolbar,
        // which setupToolbar installed in onStart.
        super.onStop()

        (activity as AppCompatActivity).setSupportActionBar(null)

        insetsHelper.detach()
    }

    /**
     * Only a non-null config makes the view visible and binds it. A null config leaves the view's
     * visibility and placement as they were, so a view shown by an earlier config stays shown.
     */
    private fun bindActionsView(config: LoginActionsConfig?, actionsView: LoginActionsView) {
        if (config != null) {
            actionsView.visibility = View.VISIBLE
            actionsView.bind(config)
            val centerVerticallyFlag = config.centerContentVertically
            applyVerticalCentering(centerVerticallyFlag, actionsView.layoutParams as? ConstraintLayout.LayoutParams)
        }
    }

    private fun bindActionViews() {
        bindActionsView(primaryConfig, binding.firstView)
        bindActionsView(secondaryConfig, binding.secondView)
    }

    /**
     * With a config, the text is shown with its optional color and description, and a click runs
     * the config's onClick if it has one; without a config the text is hidden.
     */
    private fun bindSwitchLoginMethod() {
        switchMethod?.let {
            binding.switchLoginMethodText.visibility = View.VISIBLE
            binding.switchLoginMethodText.text = it.text
            it.tintColor?.let { binding.switchLoginMethodText.setTextColor(it) }
            it.contentDescription?.let { binding.switchLoginMethodText.contentDescription = it }
            binding.switchLoginMethodText.setOnClickListener { view -> onSwitchLoginMethodClick(it, view) }
            AccessibilityUtils.setRoleDescription(binding.switchLoginMethodText, getString(StringRes.ROLE_DESCRIPTION))
        } ?: run {
            binding.switchLoginMethodText.visibility = View.GONE
        }
    }

    private fun onSwitchLoginMethodClick(it: SwitchMethodConfig, view: View) {
        it.onClick?.invoke()
    }

    /**
     * The cast throws unless the host is an AppCompatActivity. The back icon appears only when
     * shouldShowNavigation returns true, and its click calls navigateUp.
     */
    private fun setupToolbar() {
        (activity as AppCompatActivity).setStatusBarColor(accentColor)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.title = ""

        if (shouldShowNavigation()) {
            binding.toolbar.navigationIcon = ResourcesCompat.getDrawable(requireContext().resources, DrawableRes.BACK_ICON, null)
            binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
        } else {
            binding.toolbar.navigationIcon = null
        }
    }

    private fun onNavigationClick(view: View) {
        navigateUp()
    }

    private fun bindTypeView() {
        typeConfig?.let {
            binding.typeView.bindConfig(it)
        }
    }

    /**
     * Overrides should call super so the type view, action views and switch text stay bound. When
     * the body is hidden, the title keeps any listener and color set by an earlier call.
     */
    protected open fun refreshViews() {
        bindTypeView()
        bindActionViews()
        bindSwitchLoginMethod()
        if (loginViewModel.isBodyVisible()) {
            binding.bodyLayout.visibility = View.VISIBLE
            binding.titleView.setOnClickListener(this::onBackClick)
            binding.titleView.setTextColor(accentColor)
        } else {
            binding.bodyLayout.visibility = View.GONE
        }
    }

    protected open fun shouldShowNavigation(): Boolean {
        return showNavigation
    }

    protected fun setPrimaryLoading(loading: Boolean) {
        binding.firstView.setLoading(loading)
    }

    /**
     * The message shows ServiceFactory's current API host. The first button sets ODI with the
     * typed subdomain, the second sets staging and the third sets production.
     */
    protected fun showServerEnvironmentDialog() {
        val serverEnvironmentDialogView = LayoutInflater.from(context).inflate(LayoutIds2.SERVER_ENVIRONMENT_DIALOG, null)
        val dialogBinding = ButtonEditBinding.bind(serverEnvironmentDialogView)

        val dialog = AlertDialog.Builder(context)
                .apply {
                    setTitle("Server Environment")
                    setMessage("Currently: ${ServiceFactory.environment.getApiHost()}")
                    setView(serverEnvironmentDialogView)

                }
                .create()

        val subdomainText = dialogBinding.inputField

        // The ODI click handler reads this variable when clicked, so it sees the last button assigned
        var button: View = dialogBinding.firstButton
        button.setOnClickListener { onOdiClick(subdomainText, button, dialog, it) }

        button = dialogBinding.secondButton
        button.setOnClickListener { onStagingClick(dialog, it) }

        button = dialogBinding.thirdButton
        button.setOnClickListener { onProdClick(dialog, it) }

        dialog.show()
    }

}
