/*
 * Abstract activity base that implements BaseScreenView by passing nearly every screen action to
 * BaseScreenView.BaseScreenViewDefaults, with the activity itself as the target. onCreate runs a
 * fixed sequence: it optionally locks the screen to portrait, then calls initViews,
 * onRestoreState, setupLifecycle, loadViewModelData and loadSecureData. The view model comes from
 * the viewModels delegate and is scoped to this activity. Three observers unwrap OnceValue events
 * and send them to renderState. A fourth observer follows the view model's pinEnabled stream and
 * turns screenshot blocking on or off.
 */
package com.syrero.bamboodata.baseClasses

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syrero.bamboodata.R
import com.syrero.bamboodata.sharedUI.components.BambooEmptyStateView
import app.emptystate.EmptyStateConfig
import app.analytics2.OnceValue
import app.extensions.onUiThread
import app.ui.config.Severity

abstract class BaseActivity : AppCompatActivity(), BaseScreenView {
  override var loadingContainer: RelativeLayout? = null
  override var emptyStateView: BambooEmptyStateView? = null

  /**
   * Created lazily on first access by the viewModels delegate, so it survives configuration
   * changes for as long as the activity's ViewModelStore does.
   */
  private val screenViewModel by viewModels<BaseViewModel>()
  private val binding: EmptyStateConfig? = null
  /**
   * The platform content frame, cast with as?, so this is null when that view is not a ViewGroup.
   */
  override val rootView: ViewGroup?
    get() = findViewById<View>(android.R.id.content) as? ViewGroup

  override val viewContext: Context
    get() = this

  override var refreshLayout: SwipeRefreshLayout? = null
  override var swipeLayout: SwipeRefreshLayout? = null
  private val contentView: ViewGroup? = null
  private val parentView: ViewGroup? = null
  override val parentContainer: ViewGroup?
    get() = parentView
  override val contentContainer: ViewGroup?
    get() = contentView
  override val hostActivity: Activity
    get() = this
  override val isIndicatorShowing: Boolean
    get() = BaseScreenView.BaseScreenViewDefaults.hasLoadingContainer(this)

  override fun getEmptyStateConfig(): EmptyStateConfig? = binding

  /**
   * The window change is posted through onUiThread, so it runs on the UI thread whichever thread
   * the observer fired on.
   */
  private fun setSecureFlag(isSecure: Boolean) {
    onUiThread {
      if (isSecure) {
        // FLAG_SECURE is passed as both the value and the mask, so only that bit changes and the
        // other window flags keep their values.
        window.setFlags(
          android.view.WindowManager.LayoutParams.FLAG_SECURE,
          android.view.WindowManager.LayoutParams.FLAG_SECURE,
        )
      } else {
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
      }
    }
  }

  /**
   * This always returns the delegated view model here, even though the signature allows null for
   * implementations that have none.
   */
  override fun getViewModel(): BaseViewModel? {
    return screenViewModel
  }

  open fun getLifecycleOwner(): LifecycleOwner {
    return this
  }

  /**
   * Throws NullPointerException if the content frame is missing or is not a ViewGroup.
   */
  fun requireRootView(): ViewGroup {
    return rootView!!
  }

  override fun onCreate(savedInstanceState: Bundle?)
  {
      super.onCreate(savedInstanceState)
      // When the boolean resource stringFirst is true, the orientation is forced to portrait
      // before any views are set up.
      if (resources.getBoolean(R.bool.stringFirst)) {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
      }

      // Views are prepared before state is restored and observers are attached, so restored state
      // and rendered events have targets.
      initViews()

      onRestoreState(savedInstanceState)

      setupLifecycle(getLifecycleOwner())

      // pinEnabled is observed here, before loadSecureData asks the view model to load, so the
      // secure observer is already attached when that load starts.
      loadViewModelData()

      loadSecureData()
    }

  /**
   * The ?.let skips rendering whenever takeOnce returns null, so an event that takeOnce no longer
   * yields is not rendered again.
   */
  override val stateObserver: Observer<OnceValue<ViewState>> =
    Observer<OnceValue<ViewState>> { event ->
      event.takeOnce()?.let { state ->
        renderState(state)
      }
    }
  override val loadingObserver: Observer<OnceValue<ViewState>> =
    Observer<OnceValue<ViewState>> { event ->
      event.takeOnce()?.let { state ->
        renderState(state)
      }
    }
  override val alertObserver: Observer<OnceValue<ViewState>> =
    Observer<OnceValue<ViewState>> { event ->
      event.takeOnce()?.let { state ->
        renderState(state)
      }
    }

  /**
   * isSecure true blocks capture and false allows it. For example, pinEnabled emitting true on API
   * 33 calls setRecentsScreenshotEnabled(false), while on API 30 it sets FLAG_SECURE on the
   * window.
   */
  private val secureStateObserver: Observer<OnceValue<Boolean>> =
    Observer<OnceValue<Boolean>> { secureEvent ->
      secureEvent.takeOnce()?.let { isSecure ->
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
          // On Android 13+, setRecentsScreenshotEnabled is the active way to block securely
          setRecentsScreenshotEnabled(!isSecure)
        } else {
          // Older versions fall back to the secure window flag
          setSecureFlag(isSecure)
        }
      }
    }

  open fun onRestoreState(savedInstanceState: Bundle?) {
    BaseScreenView.BaseScreenViewDefaults.onViewCreated(this, savedInstanceState)
  }

  open fun renderState(state: ViewState){
    BaseScreenView.BaseScreenViewDefaults.dispatchState(this, state)
  }

  override fun onDestroy() {
    // The superclass teardown runs first, and the view cleanup hook runs after it.
    super.onDestroy()
    onDestroyCleanup()
  }

  open fun setupLifecycle(lifecycleOwner: LifecycleOwner) {
    BaseScreenView.BaseScreenViewDefaults.observeViewModel(this, lifecycleOwner)
  }

  /**
   * An override that does not call super loses the pinEnabled observation, and with it the
   * screenshot blocking.
   */
  open fun loadViewModelData()
  {
    BaseScreenView.BaseScreenViewDefaults.onDestroyView(this)
    // If there is no view model or no pinEnabled stream, nothing is observed and the window's
    // secure state is never changed.
    getViewModel()?.pinEnabled?.observe(getLifecycleOwner(), secureStateObserver)
  }

  fun loadSecureData()
  {
    getViewModel()?.loadSecureData()
  }

  open fun initViews() {
    BaseScreenView.BaseScreenViewDefaults.setupPullToRefresh(this)
  }

  open fun onDestroyCleanup() {
    BaseScreenView.BaseScreenViewDefaults.clearErrorView(this)
  }

  open fun showContent() {
    BaseScreenView.BaseScreenViewDefaults.showEmptyState(this)
  }

  open fun showErrorContent() {
    BaseScreenView.BaseScreenViewDefaults.showRefreshLoading(this)
  }

  override fun clearError() {
    BaseScreenView.BaseScreenViewDefaults.removeSwipeLayout(this)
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

  override fun showLoadingContent() {
    BaseScreenView.BaseScreenViewDefaults.resetLoading(this)
  }

  override fun hideEmptyState() {
    BaseScreenView.BaseScreenViewDefaults.refreshContent(this)
  }
}
