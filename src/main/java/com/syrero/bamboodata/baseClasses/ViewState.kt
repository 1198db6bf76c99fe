/*
 * Defines the closed set of messages a view model sends to its screen, so the when in
 * BaseScreenView.dispatchState covers every case: loading styles, empty-state visibility and
 * alerts.
 */
package com.syrero.bamboodata.baseClasses

import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.StringRes

sealed class ViewState {

    sealed class LoadingState(val isLoading: Boolean) : ViewState() {
        class CenteredLoadingState(
            isLoading: Boolean
        ) : LoadingState(isLoading)

        /**
         * Always reports isLoading false.
         */
        class IdleState protected constructor() : LoadingState(false)

        class InlineLoadingState(
            isLoading: Boolean
        ) : LoadingState(isLoading)
    }

    class EmptyStateVisibilityState(
        val shouldShow: Boolean
    ) : ViewState()

    /**
     * dispatchState prefers messageId over message; a ResourceAlert built with null carries
     * neither and shows empty text.
     */
    sealed class AlertState(
        val message: String?,
        val messageId: Int? = null
    ) : ViewState() {
        class TextAlert(message: String?) : AlertState(
            message
        )

        class ResourceAlert(messageId: Int?) : AlertState(
            null,
            messageId
        )

        /**
         * Resolves its text from the application instance when the alert is constructed.
         */
        class GenericErrorAlert : AlertState(
            BaseApplication.getInstance().getString(StringRes.genericErrorMessage)
        )

        class NetworkErrorAlert : AlertState(
            BaseApplication.getInstance().getString(StringRes.networkErrorMessage)
        )
    }
}
