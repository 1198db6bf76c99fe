/*
 * Builds FileViewerViewModel instances with a fixed application id and file.
 */
package wellalia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrero.bamboodata.models.files.FileInfo

class FileViewerViewModelFactory(
    private val applicationId: Int,
    private val file: FileInfo
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored and a FileViewerViewModel is always returned, so asking for any other
     * ViewModel type fails where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return FileViewerViewModel(applicationId, file) as T
    }
}
