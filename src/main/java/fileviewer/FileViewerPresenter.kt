package fileviewer

import android.content.Context
import androidx.lifecycle.LiveData
import app.download.Event
import app.download.ResourceState
import com.syrero.bamboodata.models.files.FileStatusInfo
import com.syrero.bamboodata.models.files.FileWrapper

/**
 * What FileViewerFragment asks of the object that loads its file: the status poll, the preview
 * and the original download, and opening the original in another app.
 */
interface FileViewerPresenter {
    fun fileStatusLiveData(): LiveData<ResourceState<FileStatusInfo>>

    /** The preview download. */
    fun fileResourceLiveData(): LiveData<Event<FileWrapper>>

    /** The original file's download. */
    fun downloadLiveData(): LiveData<Event<FileWrapper>>

    /** Forgets a pending status poll, so a refresh starts over. */
    fun reset()

    /** Asks for the file status; a ready status leads to the preview download. */
    fun requestPreview()

    /** Asks for the status again after a pause, while the server still processes the file. */
    fun pollFileStatus()

    fun downloadPreview()

    fun downloadFile()

    /** True when the original is already downloaded; otherwise starts its download. */
    fun canOpenExternally(): Boolean

    fun openExternally(context: Context, label: String)
}
