/*
 * Connects the inherited load hooks to a FileDataLoader, sending each result into the matching
 * LiveData that the base class provides.
 */
package wellalia

import com.syrero.bamboodata.models.files.FileInfo
import files.StartupDownloadManager

class FileViewerViewModel(applicationId: Int, file: FileInfo) : StartupDownloadManager(file) {

    private val loader = FileDataLoader(applicationId, file)

    override fun loadFile() {
        loader.loadFile(fileData)
    }

    override fun loadFileStatus() {
        loader.loadFileStatus(fileStatusData)
    }

    override fun loadPreview() {
        loader.loadPreview(previewData)
    }
}
