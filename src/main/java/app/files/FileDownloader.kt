/*
 * Runs Retrofit calls asynchronously and reports each one into LiveData, posting loading first and
 * then success or error. downloadFile builds a filename from the response content type and hands
 * the body stream to FileExporter. It posts a FileWrapper carrying the MIME type, or an error when
 * no file comes back. fetchFileStatus follows the same loading-then-enqueue order for a status
 * object. postValue lets results arrive from callback threads.
 */
package app.files

import androidx.lifecycle.MutableLiveData
import app.download.Event
import app.download.ResourceState
import com.syrero.bamboodata.api.ApiCallback
import com.syrero.bamboodata.api.ApiException
import com.syrero.bamboodata.helpers.FileExporter
import com.syrero.bamboodata.models.files.FileStatusInfo
import com.syrero.bamboodata.models.files.FileWrapper
import java.io.File
import retrofit2.Call
import okhttp3.ResponseBody

open class FileDownloader {

  fun downloadFile(
    fileDownloadCall: Call<ResponseBody>,
    requestedFilename: String,
    filenameIncludesExt: Boolean,
    fileData: MutableLiveData<Event<FileWrapper>>
  ) {
    fileData.postValue(Event.loading())
    val callback = ApiCallback(
      { body: ResponseBody ->
        val contentType: String? = body.contentType()?.subtype
        // With filenameIncludesExt false, a request for "report" and subtype "pdf" gives
        // "report.pdf".
        val filename: String = buildFilename(requestedFilename, contentType, filenameIncludesExt)

        FileExporter.exportStream(filename, body.byteStream()) { file: File? ->
          val exported = file?.let {
            // Only the part before ';' is kept, so "text/plain; charset=utf-8" becomes
            // "text/plain".
            val mimeType = body.contentType()?.toString()?.split(";")?.firstOrNull()
            fileData.postValue(Event.success(FileWrapper(it, mimeType)))
          }

          // let returns the Unit from postValue, so exported is null only when the exporter passed
          // back no file.
          if (exported == null) {
            fileData.postValue(Event.error("Unable to save downloaded file.", -1))
          }

          body.byteStream().close()
        }
      },
      { e: ApiException ->
        fileData.postValue(
          Event.error(
            e.message?.takeIf { it.isNotBlank() }
              ?: "Unable to download the file at this time.", e.statusCode
          )
        )
      }
    )

    fileDownloadCall.enqueue(callback)
  }

  private fun buildFilename(
    requestedFilename: String,
    contentType: String?,
    filenameIncludesExt: Boolean
  ): String {
    val filename = if (filenameIncludesExt) {
      requestedFilename
    } else {
      "$requestedFilename.$contentType"
    }

    // Slashes become dashes so the name stays one path segment, e.g. "a/b.pdf" becomes "a-b.pdf".
    return filename.replace("/", "-")
  }

  fun fetchFileStatus(
    fileStatusCall: Call<FileStatusInfo>,
    fileStatusInfoData: MutableLiveData<ResourceState<FileStatusInfo>>
  ) {
    fileStatusInfoData.postValue(ResourceState.loading())
    val callback = ApiCallback(
      { status: FileStatusInfo -> fileStatusInfoData.postValue(ResourceState.success(status)) },
      { e: ApiException ->
        fileStatusInfoData.postValue(
          ResourceState.error(
            e.message?.takeIf { it.isNotBlank() } ?: "Generic failure downloading file status.",
            e.statusCode
          )
        )
      }
    )
    fileStatusCall.enqueue(callback)
  }
}
