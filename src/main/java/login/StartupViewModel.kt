package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.syrero.bamboodata.sharedFunctionality.deepLinks.ParsedDeepLink
import com.syrero.bamboodata.stores.StartupStore

class StartupViewModel : ViewModel() {

    /**
     * This reads through to StartupStore; no copy is kept here.
     */
    val deepLinkData: LiveData<ParsedDeepLink?>
        get() = StartupStore.deepLinkData

    /**
     * After this, observers of deepLinkData receive null.
     */
    fun clearDeepLinkData() {
        StartupStore.updateDeepLinkData(null)
    }
}
