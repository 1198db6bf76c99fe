/*
 * Gives implementing screens a shared set of view behaviours through default interface methods
 * that forward to the BaseScreenViewDefaults object, which works against the containers, context,
 * observers and view model the screen exposes. observeViewModel attaches the screen's three
 * observers to the view model's state, loading and alert LiveData. dispatchState turns each
 * ViewState into one screen call: a centered spinner, a pull-to-refresh spinner, an empty-state
 * view or a snackbar. Two views are built on demand and tracked in mutable properties,
 * loadingContainer for the centered spinner and swipeLayout for the empty-state wrapper. Each is
 * removed and nulled by its matching method, so the next show can build it again.
 */
package com.syrero.bamboodata.baseClasses

import app.ui.config.Severity
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syrero.bamboodata.baseClasses.ViewState.AlertState
import com.syrero.bamboodata.baseClasses.ViewState.EmptyStateVisibilityState
import com.syrero.bamboodata.baseClasses.ViewState.LoadingState
import com.syrero.bamboodata.sharedUI.components.BambooCircularLoadingIndicator
import com.syrero.bamboodata.sharedUI.components.BambooEmptyStateView
import com.google.android.material.snackbar.Snackbar
import app.emptystate.EmptyStateConfig
import app.extensions.configureRefresh
import app.analytics2.OnceValue
import res.Ids

/**
 * The default methods are thin forwards, and several names differ from the helper they reach; for
 * example, hideEmptyState goes through clearErrorView to clearError, which removes the empty-state
 * layout.
 */
interface BaseScreenView {

    val contentContainer: ViewGroup?
    val parentContainer: ViewGroup?
    val viewContext: Context
    val hostActivity: Activity?
    val loadingObserver: Observer<OnceValue<ViewState>>
    val alertObserver: Observer<OnceValue<ViewState>>
    val stateObserver: Observer<OnceValue<ViewState>>
    /**
     * True while loadingContainer is non-null, which holds from showLoadingIndicator until
     * removeLoadingContainer; showLoadingIndicator checks it so a second spinner is never stacked.
     */
    val isIndicatorShowing: Boolean
        get() = BaseScreenViewDefaults.hasLoadingContainer(this)
    /**
     * Holds the wrapper that showEmptyState creates around the empty-state view, separate from the
     * screen-supplied refreshLayout; it is null when no empty state is attached.
     */
    var swipeLayout: SwipeRefreshLayout?
    val rootView: ViewGroup?
    var loadingContainer: RelativeLayout?
    fun getEmptyStateConfig(): EmptyStateConfig?
    var emptyStateView: BambooEmptyStateView?
    val refreshLayout: SwipeRefreshLayout?
    fun getViewModel(): BaseViewModel?

    fun showCenteredLoading(isOpaque: Boolean = false) {
        // isOpaque becomes forceCenter, which only adds a white background behind the spinner.
        BaseScreenViewDefaults.showLoadingIndicator(this, isOpaque)
    }
    fun observeViewModel(viewLifecycleOwner: LifecycleOwner) {
        // Does nothing when getViewModel returns null.
        BaseScreenViewDefaults.observeViewModel(this, viewLifecycleOwner)
    }
    fun setupPullToRefresh() {
        BaseScreenViewDefaults.setupPullToRefresh(this)
    }
    // Does nothing unless a screen overrides it.
    fun refresh(force: Boolean = false) {
    }
    fun showEmptyState() {
        BaseScreenViewDefaults.showEmptyState(this)
    }
    fun showLoadingContent() {
        BaseScreenViewDefaults.showRefreshLoading(this)
    }
    fun showLoadingState() {
        // Despite the name, this picks the spinner style from the view model's firstLoad flag.
        BaseScreenViewDefaults.handleContentState(this)
    }
    fun removeLoadingContainer() {
        BaseScreenViewDefaults.removeLoadingContainer(this)
    }
    fun showSnackbarMessage(message: CharSequence, type: Severity = Severity.Info) {
        BaseScreenViewDefaults.showSnackbarMessage(this, message, type)
    }
    fun showSnackbarMessage(resId: Int, type: Severity = Severity.Info) {
        // Resolves resId against the root view's context and then re-enters the CharSequence
        // overload, so an override of that overload also sees resource messages.
        BaseScreenViewDefaults.showResultMessage(this, resId, type)
    }
    fun hideEmptyState() {
        // Reaches clearError, so overriding clearError changes this too.
        BaseScreenViewDefaults.clearErrorView(this)
    }
    fun resetLoading() {
        BaseScreenViewDefaults.resetLoading(this)
    }
    fun hideLoading() {
        // Stops both pull-to-refresh spinners and removes the centered container, so it ends
        // either loading style.
        BaseScreenViewDefaults.stopRefreshing(this)
    }
    fun clearError() {
        // Removes and forgets the empty-state swipe layout; it does nothing when none is attached.
        BaseScreenViewDefaults.removeSwipeLayout(this)
    }
    object BaseScreenViewDefaults {

        // Looks for the activity content view first, then the window's decor view, then the screen's root view.
        private fun findRootView(screen: BaseScreenView): View? {
            screen.hostActivity
                ?.findViewById<View?>(android.R.id.content)
                ?.let { return it }

            screen.hostActivity
                ?.window
                ?.decorView
                ?.findViewById<View?>(android.R.id.content)
                ?.let { return it }

            return screen.rootView
        }

        /**
         * Returns null when no host view is found, so callers show nothing; the text may wrap to
         * five lines and sits in white on the severity's resolved colour.
         */
        private fun buildSnackbar(
            screen: BaseScreenView,
            message: CharSequence,
            type: Severity
        ): Snackbar? {
            val view = findRootView(screen) ?: return null

            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)

            snackbar.view
                .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                .maxLines = 5

            snackbar.setBackgroundTint(type.resolveColor(view.context))
            snackbar.setTextColor(Color.WHITE)

            return snackbar
        }

        /**
         * Maps each ViewState to one screen method; both spinner states with isLoading false reach
         * hideLoading, which clears every spinner style, not just the matching one.
         */
        fun dispatchState(screen: BaseScreenView, state: ViewState) {
            when (state) {

                is LoadingState.CenteredLoadingState -> when {
                    state.isLoading -> screen.showCenteredLoading()
                    else -> screen.hideLoading()
                }
                is LoadingState.InlineLoadingState ->  when {
                    state.isLoading -> screen.showLoadingContent()
                    else -> screen.hideLoading()
                }
                is LoadingState.IdleState -> when {
                    // IdleState is always built with isLoading false, so with the shown types this
                    // reaches hideEmptyState.
                    state.isLoading -> screen.showLoadingState()
                    else -> screen.hideEmptyState()
                }

                is AlertState -> {
                    // A resource id wins over message and returns early; with neither set, the
                    // snackbar shows empty text. Alerts here always use the default Info severity
                    // because no type is passed.
                    state.messageId?.let {
                        screen.showSnackbarMessage(screen.viewContext.getString(it))
                        return
                    }
                    screen.showSnackbarMessage(state.message.orEmpty())
                }

                is EmptyStateVisibilityState -> when {
                    // When shouldShow is false this reaches clearError, which tears down the
                    // empty-state layout.
                    state.shouldShow -> screen.showEmptyState()
                    else -> screen.clearError()
                }
            }
        }

        fun showSnackbarMessage(
            screen: BaseScreenView,
            message: CharSequence,
            type: Severity
        ) {
            buildSnackbar(screen, message, type)?.show()
        }

        fun showResultMessage(
            screen: BaseScreenView,
            resId: Int,
            type: Severity
        ) {
            // Skips the message when no host view exists.
            val view = findRootView(screen) ?: return
            val context = view.context ?: return
            screen.showSnackbarMessage(context.getString(resId), type)
        }

        fun resetLoading(screen: BaseScreenView) {
            screen.showCenteredLoading()
        }

        // Shows the pull-to-refresh spinners that exist, falling back to the centered indicator.
        fun showRefreshLoading(screen: BaseScreenView) {
            // The non-short-circuit or makes both layouts get their spinner even when the first
            // exists. For example, refreshLayout present and swipeLayout null gives true, so no
            // centered indicator is shown.
            val handled = (screen.refreshLayout?.also { it.isRefreshing = true } != null) or
                    (screen.swipeLayout?.also { it.isRefreshing = true } != null)

            if (!handled) screen.showCenteredLoading()
        }

        fun clearErrorView(screen: BaseScreenView) {
            screen.clearError()
        }

        fun hasLoadingContainer(screen: BaseScreenView): Boolean =
            screen.loadingContainer != null

        private fun bindEmptyStateDescription(screen: BaseScreenView) {
            screen.emptyStateView?.applyConfig(screen.getEmptyStateConfig())
        }

        fun showEmptyState(screen: BaseScreenView) {
            // Needs parentContainer to attach to; without it nothing is built.
            if (screen.parentContainer == null) return

            // Removes any earlier empty-state layout first, so repeated calls leave a single one
            // attached.
            screen.clearError()

            val swipeLayout = SwipeRefreshLayout(screen.viewContext)
            screen.swipeLayout = swipeLayout
            // Pulling on the empty state forces a refresh through the screen's refresh.
            swipeLayout.configureRefresh { screen.refresh(true) }

            val emptyStateView = BambooEmptyStateView(screen.viewContext)
            screen.emptyStateView = emptyStateView
            // The config is applied after emptyStateView is assigned, because the helper reads the
            // view back from the screen.
            bindEmptyStateDescription(screen)

            swipeLayout.addView(
                emptyStateView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            screen.parentContainer?.addView(
                swipeLayout,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }

        fun removeSwipeLayout(screen: BaseScreenView) {
            // Falls back to rootView when parentContainer is null; both references are nulled, so
            // a second call does nothing and showEmptyState can rebuild.
            screen.swipeLayout?.also { removedLayout ->

                screen.swipeLayout?.visibility = View.GONE

                val container = screen.parentContainer

                if (container != null) {
                    container.removeView(removedLayout)
                } else {
                    screen.rootView?.removeView(removedLayout)
                }

                screen.emptyStateView = null
                screen.swipeLayout = null
            }
        }

        fun showLoadingIndicator(screen: BaseScreenView, forceCenter: Boolean) {
            // Skips when there is no root view or a container already exists, so repeated calls
            // never stack spinners; the container itself goes into contentContainer.
            if (screen.rootView == null || screen.isIndicatorShowing) return

            val indicator = BambooCircularLoadingIndicator(screen.viewContext)

            val params =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            params.addRule(RelativeLayout.CENTER_IN_PARENT)

            // The container fills its parent, and gravity centers the indicator inside it.
            screen.loadingContainer = RelativeLayout(screen.viewContext).apply {
                gravity = Gravity.CENTER
                addView(indicator)

                if (forceCenter) {
                    setBackgroundColor(Color.WHITE)
                }

                screen.contentContainer?.addView(this, params)
            }
        }

        fun removeLoadingContainer(screen: BaseScreenView) {
            // Nulling loadingContainer clears isIndicatorShowing, which lets the next
            // showLoadingIndicator build a new one.
            screen.loadingContainer?.also { container ->
                container.visibility = View.GONE
                screen.contentContainer?.removeView(container)
                screen.loadingContainer = null
            }
        }

        fun stopRefreshing(screen: BaseScreenView) {
            screen.refreshLayout?.isRefreshing = false
            screen.swipeLayout?.isRefreshing = false
            screen.removeLoadingContainer()
        }

        /**
         * Only removes the centered container and leaves pull-to-refresh spinners running.
         */
        fun refreshContent(screen: BaseScreenView) {
            screen.removeLoadingContainer()
        }

        fun handleContentState(screen: BaseScreenView) {
            // A missing view model counts as not the first load, so the inline style is used.
            // Otherwise the first call flips firstLoad to false: centered the first time, inline
            // on every later call.
            val isFirstLoad = screen.getViewModel()?.firstLoad == true
            if (isFirstLoad) {
                screen.getViewModel()?.firstLoad = false
                screen.showCenteredLoading()
            } else {
                screen.showLoadingContent()
            }
        }

        fun observeViewModel(
            screen: BaseScreenView,
            viewLifecycleOwner: LifecycleOwner
        ) {
            // Each subscription is bound to viewLifecycleOwner, so LiveData drops it when that
            // lifecycle is destroyed.
            screen.getViewModel()?.stateLiveData?.observe(
                viewLifecycleOwner,
                screen.stateObserver
            )

            screen.getViewModel()?.loadingLiveData?.observe(
                viewLifecycleOwner,
                screen.loadingObserver
            )

            screen.getViewModel()?.alertLiveData?.observe(
                viewLifecycleOwner,
                screen.alertObserver
            )
        }

        fun setupPullToRefresh(screen: BaseScreenView) {
            // configureRefresh receives a callback that forces a refresh on the screen-supplied
            // layout; nothing happens when refreshLayout is null.
            screen.refreshLayout?.configureRefresh {
                screen.refresh(true)
            }
        }

        /**
         * This and the following hooks have empty bodies, so calling them has no effect.
         */
        fun onViewCreated(screen: BaseScreenView, savedInstanceState: Bundle?) {

        }

        fun onDetach(screen: BaseScreenView) {
        }

        fun onLoadingChanged(screen: BaseScreenView, animate: Boolean) {
        }

        fun setupViews(screen: BaseScreenView) {
        }

        fun onDestroyView(screen: BaseScreenView) {
        }
  }

}
