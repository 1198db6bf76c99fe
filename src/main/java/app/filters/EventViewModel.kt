package app.filters

import androidx.lifecycle.MutableLiveData
import app.analytics2.OnceValue
import com.syrero.bamboodata.baseClasses.BaseViewModel

class EventViewModel : BaseViewModel() {
    /**
     * Use this as needed, based on the context-specific use case of this class. This is not required.
     */
    val primaryLiveData by lazy { MutableLiveData<OnceValue<Unit>>() }

    /**
     * Use this as needed, based on the context-specific use case of this class. This is not required.
     */
    val secondaryLiveData by lazy { MutableLiveData<OnceValue<Unit>>() }

    fun refreshPrimary() {
        // A new OnceValue is made on each call, so each refresh posts a distinct value. postValue
        // allows calls off the main thread.
        primaryLiveData.postValue(OnceValue(Unit))
    }
}
