/*
 * Starts downloads of one application's file, of its preview, or of its status. Each service call
 * is handed to the inherited downloader, which posts the result into the LiveData that the caller
 * supplies.
 */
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
     * Every method needs file.id to be set: a null id throws NullPointerException before any
     * request is built.
     */
    fun loadFile(fileData: MutableLiveData<Event<FileWrapper>>) {
        super.downloadFile(
            fileDownloadCall = ServiceFactory.applicationService.getFile(applicationId, file.id!!),
            requestedFilename = file.getFilename(),
            filenameIncludesExt = true,
            fileData = fileData
        )
    }

    /**
     * filenameIncludesExt is true only when getHasPdfExt or getHasImageExt returns true, while the
     * full-file load always passes true.
     */
    fun loadPreview(fileData: MutableLiveData<Event<FileWrapper>>) {
        super.downloadFile(
            fileDownloadCall = ServiceFactory.applicationService.getFilePreview(applicationId, file.id!!),
            requestedFilename = file.getFilename(),
            filenameIncludesExt = file.getHasPdfExt() || file.getHasImageExt(),
            fileData = fileData
        )
    }

    fun loadFileStatus(fileStatusInfoData: MutableLiveData<ResourceState<FileStatusInfo>>) {
        super.fetchFileStatus(
            fileStatusCall = ServiceFactory.applicationService.getFileStatus(applicationId, file.id!!),
            fileStatusInfoData = fileStatusInfoData
        )
    }
}
