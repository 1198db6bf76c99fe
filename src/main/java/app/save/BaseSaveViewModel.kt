package app.save

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.analytics2.OnceValue
import app.download.ApiResult
import app.download.ApiStatus
import app.viewmodel.AddCommentViewModel
import com.syrero.bamboodata.baseClasses.ViewState

/**
 * A comment view model whose save requests report into saveEvents. A success becomes
 * commentSaved true; an error shows the network alert and becomes commentSaved false.
 */
abstract class BaseSaveViewModel : AddCommentViewModel() {
    val saveEvents = MutableLiveData<ApiResult<Unit>>()

    override val commentSaved: LiveData<OnceValue<Boolean>> = saveEvents.map {
        if (it.status == ApiStatus.SUCCESS) {
            OnceValue(true)
        } else {
            showAlert(ViewState.AlertState.NetworkErrorAlert())
            OnceValue(false)
        }
    }
}
