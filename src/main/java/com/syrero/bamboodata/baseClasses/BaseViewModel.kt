/*
 * Holds what a screen observes: three LiveData streams for view state, loading and alerts, each
 * carrying OnceValue-wrapped ViewState values from the helper methods, plus a pinEnabled flag and
 * the company colour. Updates go through postValue, so callers may run on any thread and delivery
 * happens on the main thread. The firstLoad flag is shared with BaseScreenView's
 * handleContentState, which also clears it, so a screen's first spinner is centered and later ones
 * are inline.
 */
package com.syrero.bamboodata.baseClasses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrero.bamboodata.baseClasses.ViewState.LoadingState
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.stores.AuthenticationStore
import app.analytics2.OnceValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    /**
     * Created on first access; BaseScreenView.observeViewModel subscribes to it.
     */
    val stateLiveData: MutableLiveData<OnceValue<ViewState>> by lazy {
        MutableLiveData<OnceValue<ViewState>>()
    }
    val loadingLiveData: MutableLiveData<OnceValue<ViewState>> by lazy {
        MutableLiveData<OnceValue<ViewState>>()
    }

    /**
     * Cleared by startLoading here and by handleContentState on the screen side.
     */
    open var firstLoad = true
    val alertLiveData: MutableLiveData<OnceValue<ViewState>> by lazy {
        MutableLiveData<OnceValue<ViewState>>()
    }

    /**
     * Starts true until loadSecureData posts the stored setting.
     */
    private val pinEnabledMutable = MutableLiveData(OnceValue(true))

    val pinEnabled: LiveData<OnceValue<Boolean>> = pinEnabledMutable

    fun loadSecureData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher and posts the result; the biometric check comes first, so
            // getHasPinEnabled is skipped when it is true.
            pinEnabledMutable.postValue(
                OnceValue(
                    AuthenticationStore.isUsingBiometric || AuthenticationStore.getHasPinEnabled()
                )
            )
        }
    }

    fun setEmptyStateVisible(shouldShow: Boolean) {
        stateLiveData.postValue(
            OnceValue(
                ViewState.EmptyStateVisibilityState(shouldShow)
            )
        )
    }

    fun showAlert(alert: ViewState.AlertState) {
        alertLiveData.postValue(
            OnceValue(alert)
        )
    }

    fun showLoading() {
        loadingLiveData.postValue(
            OnceValue(
                LoadingState.CenteredLoadingState(true)
            )
        )
    }

    // The first load, or a forced one, uses the centered indicator; later loads use the inline one.
    open fun startLoading(forceCenterIndicator: Boolean = false) {
        // Example: the first call posts Centered and clears firstLoad, a second call posts Inline,
        // and startLoading(true) posts Centered again.
        if (!forceCenterIndicator && !firstLoad) {
            loadingLiveData.postValue(OnceValue(LoadingState.InlineLoadingState(true)))
        } else {
            loadingLiveData.postValue(OnceValue(LoadingState.CenteredLoadingState(true)))
            firstLoad = false
        }
    }

    open fun stopLoading() {
        // Posts both styles as stopped. LiveData may deliver only the last of two quick posts, but
        // both map to hideLoading, which ends either style.
        loadingLiveData.postValue(
            OnceValue(
                LoadingState.CenteredLoadingState(false)
            )
        )
        loadingLiveData.postValue(
            OnceValue(
                LoadingState.InlineLoadingState(false)
            )
        )
    }

    /**
     * Read from CompanyController on each access, not stored.
     */
    val companyColor: Int
        get() = CompanyController.companyColor
}
