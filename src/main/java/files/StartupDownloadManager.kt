/*
 * Implements FileViewerPresenter on top of three LiveData streams that a subclass fills.
 * requestPreview and the download calls forward to the abstract loaders, while pollFileStatus
 * schedules loadFileStatus on the main thread after a fixed pause. Each schedule first removes the
 * previous one, so at most one poll is pending, and reset and onCleared drop it. Opening in
 * another app relies on the last value in fileData: a successful download whose file still exists.
 */
package files

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.download.Event
import app.download.ResourceState
import app.download.Status2
import com.syrero.bamboodata.helpers.SyreroFileProvider
import com.syrero.bamboodata.models.files.FileInfo
import com.syrero.bamboodata.models.files.FileStatusInfo
import com.syrero.bamboodata.models.files.FileWrapper
import fileviewer.FileViewerPresenter
import java.io.File

/**
 * Holds the status, preview and original-file downloads of one file for FileViewerFragment. A
 * subclass says where each comes from (loadFileStatus, loadPreview, loadFile) and posts into
 * fileStatusData, previewData and fileData.
 */
abstract class StartupDownloadManager(private val file: FileInfo) : ViewModel(), FileViewerPresenter {

    protected val fileData = MutableLiveData<Event<FileWrapper>>()
    protected val previewData = MutableLiveData<Event<FileWrapper>>()
    protected val fileStatusData = MutableLiveData<ResourceState<FileStatusInfo>>()

    /**
     * A main-thread handler, so a poll runs loadFileStatus on the main thread whichever thread
     * asked for it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single shared instance, which is what lets removeCallbacks find and drop a pending poll.
     */
    private val pollRunnable = Runnable { loadFileStatus() }

    abstract fun loadFile()

    abstract fun loadFileStatus()

    abstract fun loadPreview()

    override fun fileStatusLiveData(): LiveData<ResourceState<FileStatusInfo>> = fileStatusData

    override fun fileResourceLiveData(): LiveData<Event<FileWrapper>> = previewData

    override fun downloadLiveData(): LiveData<Event<FileWrapper>> = fileData

    override fun reset() {
        handler.removeCallbacks(pollRunnable)
    }

    override fun requestPreview() {
        loadFileStatus()
    }

    override fun pollFileStatus() {
        // Removing first keeps a single poll pending: two calls a second apart give one status
        // request 3000 ms after the second.
        handler.removeCallbacks(pollRunnable)
        handler.postDelayed(pollRunnable, POLL_DELAY_MS)
    }

    override fun downloadPreview() {
        loadPreview()
    }

    override fun downloadFile() {
        loadFile()
    }

    override fun canOpenExternally(): Boolean {
        if (downloadedFile() != null) {
            return true
        }
        // A false result starts the original's download as a side effect; the result arrives on
        // downloadLiveData.
        loadFile()
        return false
    }

    override fun openExternally(context: Context, label: String) {
        val wrapper = downloadedWrapper() ?: return
        // Uses the server's content type first, then one looked up from the lowercased extension,
        // so "PDF" is looked up as "pdf", and finally any type.
        val mimeType = wrapper.contentType
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.ext?.lowercase())
            ?: "*/*"
        val uri = SyreroFileProvider.toContentUri(context, wrapper.file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, label))
    }

    private fun downloadedWrapper(): FileWrapper? {
        val resource = fileData.value?.peekContent() ?: return null
        // Counts only a successful download whose file is still on disk; a file removed since then
        // reads as not downloaded.
        return resource.data?.takeIf { resource.status == Status2.SUCCESS && it.file.exists() }
    }

    private fun downloadedFile(): File? = downloadedWrapper()?.file

    override fun onCleared() {
        super.onCleared()
        handler.removeCallbacks(pollRunnable)
    }

    companion object {
        private const val POLL_DELAY_MS = 3000L
    }
}
