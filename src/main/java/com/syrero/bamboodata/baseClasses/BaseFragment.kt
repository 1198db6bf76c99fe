/*
 * Abstract fragment base that implements BaseScreenView by passing each screen action to
 * BaseScreenView.BaseScreenViewDefaults with itself as the target. onCreate restores state.
 * onViewCreated then sets up views, secure state, data and observers, but only when
 * isForceUpdateNotNeeded allows it. createContentView uses the same check and returns a Compose
 * force-update screen instead of the inflated layout. Both containers resolve to the fragment's
 * root view, so they follow the view lifecycle. stateObserver reads events with peek, while the
 * alert and loading observers use takeOnce.
 */
package com.syrero.bamboodata.baseClasses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.models.SyreRoAppFeature
import com.syrero.bamboodata.sharedUI.components.BambooEmptyStateView
import com.syrero.bamboodata.stores.ForceUpdateStore
import app.emptystate.EmptyStateConfig
import app.analytics2.OnceValue
import app.notifications.views.forceUpdateView
import app.ui.config.Severity

/**
 * Base fragment class that provides core functionality for all fragments in the BambooData.
 */

abstract class BaseFragment : Fragment(), BaseScreenView {
  override var loadingContainer: RelativeLayout? = null
  override var emptyStateView: BambooEmptyStateView? = null
  override fun getEmptyStateConfig(): EmptyStateConfig? = null
  override fun getViewModel(): BaseViewModel? {
    return viewModel
  }

  /**
   * With the default null feature, isForceUpdateNotNeeded returns true and the normal layout and
   * setup are used.
   */
  open fun getFeature(): SyreRoAppFeature? { return feature }

  /**
   * requireContext throws IllegalStateException when the fragment is not attached.
   */
  override val viewContext: Context
    get() = requireContext()

  /**
   * This is null whenever the fragment is detached from its activity.
   */
  override val hostActivity: Activity?
    get() = activity

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // State is restored in onCreate, before any view exists, which differs from BaseActivity where
    // restore follows initViews.
    onRestoreState(savedInstanceState)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleanup is tied to the view lifecycle, so it runs each time the view is torn down, even if
    // the fragment itself survives.
    onDestroyCleanup()
  }

  private var feature: SyreRoAppFeature? = null
  private var viewModel: BaseViewModel? = null
  override val refreshLayout: SwipeRefreshLayout? = null
  /**
   * Both containers are the same root view, which is null before the view is created and after it
   * is destroyed.
   */
  override val parentContainer: ViewGroup?
    get() = rootView
  override val contentContainer: ViewGroup?
    get() = rootView
  override val isIndicatorShowing: Boolean
    get() = BaseScreenView.BaseScreenViewDefaults.hasLoadingContainer(this)

  override var swipeLayout: SwipeRefreshLayout? = null

  /**
   * Reads with peek instead of takeOnce, so rendering the screen state does not depend on whether
   * the event has already been consumed.
   */
  override val stateObserver: Observer<OnceValue<ViewState>> =
    Observer<OnceValue<ViewState>> { event ->
      renderState(event.peek()) }
  override val alertObserver: Observer<OnceValue<ViewState>> =
    Observer<OnceValue<ViewState>> { event ->
    val state = event.takeOnce()
    // Renders only when takeOnce yields a value, so null results are dropped.
    if (state != null){
      renderState(state)
    }
  }
  override val loadingObserver: Observer<OnceValue<ViewState>> =
    Observer<OnceValue<ViewState>> { event ->
      val state = event.takeOnce()
      if (state != null){
        renderState(state)
      }
    }

  open fun onRestoreState(savedInstanceState: Bundle?) {
    BaseScreenView.BaseScreenViewDefaults.onViewCreated(this, savedInstanceState)
  }

  open fun renderState(state: ViewState) {
    BaseScreenView.BaseScreenViewDefaults.dispatchState(this, state)
  }

  open fun onDestroyCleanup() {
    BaseScreenView.BaseScreenViewDefaults.clearErrorView(this)
  }

  open fun showSnackbar(message: CharSequence, severity: Severity) {
    BaseScreenView.BaseScreenViewDefaults.showSnackbarMessage(this, message, severity)
  }

  open fun showSnackbarResource(resId: Int, severity: Severity) {
    BaseScreenView.BaseScreenViewDefaults.showResultMessage(this, resId, severity)
  }

  override fun showCenteredLoading(isLoading: Boolean) {
    BaseScreenView.BaseScreenViewDefaults.showLoadingIndicator(this, isLoading)
  }

  override fun hideLoading() {
    BaseScreenView.BaseScreenViewDefaults.stopRefreshing(this)
  }

  override fun refresh(animate: Boolean) {
    BaseScreenView.BaseScreenViewDefaults.onLoadingChanged(this, animate)
  }

  open fun onRefreshFinished() {
    BaseScreenView.BaseScreenViewDefaults.removeLoadingContainer(this)
  }

  open fun showContent() {
    BaseScreenView.BaseScreenViewDefaults.showEmptyState(this)
  }

  open fun showErrorContent() {
    BaseScreenView.BaseScreenViewDefaults.showRefreshLoading(this)
  }

  override fun showLoadingContent() {
    BaseScreenView.BaseScreenViewDefaults.resetLoading(this)
  }

  override fun hideEmptyState() {
    BaseScreenView.BaseScreenViewDefaults.refreshContent(this)
  }

  override fun clearError() {
    BaseScreenView.BaseScreenViewDefaults.removeSwipeLayout(this)
  }

  // Common lifecycle setup
  open fun setupLifecycle(lifecycleOwner: LifecycleOwner) {
    BaseScreenView.BaseScreenViewDefaults.observeViewModel(this, lifecycleOwner)
  }

  open fun loadViewModelData(){
    BaseScreenView.BaseScreenViewDefaults.onDestroyView(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // When a force update is needed, none of the setup below runs: no views are initialised and no
    // observers are attached.
    if(isForceUpdateNotNeeded()){
      initViews()
      observeSecureState()
      loadViewModelData()
      // viewLifecycleOwner is used so the observers are removed when the view is destroyed, not
      // when the fragment is.
      setupLifecycle(viewLifecycleOwner)
    }
  }

  override val rootView: ViewGroup?
    get() = getView() as? ViewGroup

  open fun initViews() {
    BaseScreenView.BaseScreenViewDefaults.setupViews(this)
  }

  open fun resetState() {
    BaseScreenView.BaseScreenViewDefaults.handleContentState(this)
  }

  open fun observeSecureState() {
    BaseScreenView.BaseScreenViewDefaults.setupPullToRefresh(this)
  }

  protected fun isForceUpdateNotNeeded(): Boolean {
    val feature = getFeature()
    // A null feature yields true. Otherwise the result of checkMinimumSupportedVersion for that
    // feature is returned.
    return feature?.let { ForceUpdateStore.getInstance().checkMinimumSupportedVersion(it) } ?: true
  }

  // Shows the force update screen instead of the layout when the feature needs a newer app version
  fun createContentView(layoutResId: Int, inflater: LayoutInflater, container: ViewGroup?): View {
    // For example, with a feature set and checkMinimumSupportedVersion returning false, a
    // ComposeView showing forceUpdateView is returned and the layout is never inflated.
    return if (!isForceUpdateNotNeeded() && getFeature() != null) {
      ComposeView(requireContext()).apply {
        setContent {
          forceUpdateView(
            feature = getFeature(),
            onUpdateClick = { openStoreLink() }
          )
        }
      }
    } else {
      // attachToRoot is false because the fragment manager attaches the returned view to the
      // container itself.
      inflater.inflate(layoutResId, container, false)
    }
  }

  fun openStoreLink() {
    // The URL from BaseApplication is opened with ACTION_VIEW. startActivity throws
    // ActivityNotFoundException if no app can handle it.
    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(BaseApplication.getInstance().getStoreUrl()))
    requireContext().startActivity(browserIntent)
  }
}
