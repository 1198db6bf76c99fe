package wellalia

import androidx.lifecycle.MutableLiveData
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.models.files.FileInfo
import com.syrero.bamboodata.models.files.FileStatusInfo
import com.syrero.bamboodata.models.files.FileWrapper
import app.download.Event
import app.download.ResourceState
import app.files.FileDownloader

class FileDataLoader(
    private val applicationId: Int,
    private val file: FileInfo
) : FileDownloader() {

    /**
     * file.id must be non-null; the !! throws before any request is made.
     */
    fun loadFile(fileData: MutableLiveData<Event<FileWrapper>>) {
        super.downloadFile(
            call = ServiceFactory.applicationService.getFile(applicationId, file.id!!),
            filename = file.filename,
            previewInBrowser = true,
            liveData = fileData
        )
    }

    fun loadPreview(fileData: MutableLiveData<Event<FileWrapper>>) {
        // The preview is opened in the browser only for PDF or image extensions, while loadFile
        // always opens the full file there.
        super.downloadFile(
            call = ServiceFactory.applicationService.getFilePreview(applicationId, file.id!!),
            filename = file.filename,
            previewInBrowser = file.hasPdfExt || file.hasImageExt,
            liveData = fileData
        )
    }

    /**
     * Status goes to a ResourceState LiveData rather than a one-shot Event.
     */
    fun loadFileStatus(fileStatusInfoData: MutableLiveData<ResourceState<FileStatusInfo>>) {
        super.fetchFileStatus(
            call = ServiceFactory.applicationService.getFileStatus(applicationId, file.id!!),
            fileStatusInfoData = fileStatusInfoData
        )
    }
}
