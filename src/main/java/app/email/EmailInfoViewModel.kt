/*
 * Holds the email info, label and enabled flag for an email screen. Assigning emailInfo stores the
 * value, then posts a one-shot Unit to resultLiveData. setValue must run on the main thread.
 */
package app.email

import androidx.lifecycle.MutableLiveData
import app.analytics2.OnceValue
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.models.ats.EmailInfoV1

class EmailInfoViewModel : BaseViewModel() {
    var emailInfo: EmailInfoV1? = null
        set(info) {
            field = info
            // notify observers that the email info changed
            resultLiveData.setValue(OnceValue(Unit))
        }

    var label: String? = null
    var enabled = true

    val resultLiveData: MutableLiveData<OnceValue<Unit>> by lazy(ResultLiveDataFactory)
    /**
     * Nothing in this class posts to errorLiveData.
     */
    val errorLiveData: MutableLiveData<OnceValue<Unit>> by lazy(ErrorLiveDataFactory)
}
