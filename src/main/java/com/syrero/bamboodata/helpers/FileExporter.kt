package com.syrero.bamboodata.helpers

import androidx.core.net.toFile
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.extensions.doAsync
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.StringRes
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID

/**
 * Creates a local file in the working directory.
 * The function [shareFile] can be used to build an export [Uri] using a [SyreroFileProvider]
 * which can be attached to intents for sharing the content.
 */
object FileExporter {

    /**
     * Copies the content at uri into working/export/<random UUID>/<original name>, so two exports
     * with the same name never collide. Returns null after reporting an IOException.
     */
    fun exportUri(uri: Uri): Uri? {
        val dir = getWorkingDir()
        val filename = uri.toFile().name
        val uuid = UUID.randomUUID().toString()
        val path = File(dir.path, "export").toString()
        val pathAndUUID = File(path, uuid).toString()
        val newFileWithUuid = File(pathAndUUID, filename)

        return try {
            // The mkdirs result is ignored; if the directory is missing, createNewFile throws
            // IOException.
            File(pathAndUUID).mkdirs()
            newFileWithUuid.createNewFile()
            newFileWithUuid.copyUri(uri)
        } catch (e: IOException) {
            BaseApplication.getInstance().reportError(e)
            null
        }
    }

    private fun File.copyUri(srcUri: Uri): Uri {
        val dstFile = this
        // When the resolver or descriptor is null, nothing is copied and the empty file's URI is
        // still returned.
        BaseApplication.getContext().contentResolver?.openAssetFileDescriptor(srcUri, "r", null)?.use { inFD ->
            FileInputStream(inFD.fileDescriptor).use { inStream ->
                FileOutputStream(dstFile).use { outStream ->
                    inStream.copyTo(outStream)
                }
            }
        }

        return Uri.fromFile(dstFile)
    }

    fun getWorkingDir(): File {
        val context = BaseApplication.getContext()
        // Kept under the app's private filesDir and created on first use.
        val dir = File(context.filesDir.path, "working")

        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir
    }

    /**
     * Shares a file with an android intent chooser dialog
     * @param file the file to be shared
     * @param mimeType specify just the desired intent - e.g.: image/png, application/pdf, time, *
     * @param fileName optional subject attached to the share intent
     */
    fun shareFile(context: Context, file: File, mimeType: String?, fileName: String?) {
        val intent = Intent(Intent.ACTION_SEND)
            .setTypeAndNormalize(mimeType)

        // Adds the exported copy's URI and read grant before the chooser wraps the intent.
        SyreroFileProvider.shareFile(context, file, intent)

        intent.putExtra(Intent.EXTRA_SUBJECT, fileName)

        val chooser = Intent.createChooser(intent, context.resources.getString(StringRes.share_chooser_title, file.nameWithoutExtension))
        context.startActivity(chooser)
    }

    fun exportStream(filename: String, inputStream: InputStream, callback: (exportedFile: File?) -> Unit) {
        doAsync {
            // Any existing file with this name in the working directory is overwritten.
            val exportFile = File(getWorkingDir(), filename)
            try {
                FileOutputStream(exportFile).let { outputStream ->
                    inputStream.use { input ->
                        outputStream.use { output ->
                            if (input.copyTo(output) > 0) {
                                callback(exportFile)
                            } else {
                                callback(null)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any throwable, including one thrown by the callback itself, ends here with null.
                callback(null)
            }
        }
    }
}
