package com.syrero.bamboodata.helpers

import androidx.core.net.toFile
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * SyreroFileProvider is a wrapper around Android's [FileProvider] class that builds an `authority`
 * for the file provider that's scoped to the app's package name.
 */
class SyreroFileProvider : FileProvider() {

    companion object {
        fun shareFile(
            context: Context,
            file: File,
            intent: Intent
        ) {
            // Copy the file into the export directory first; nothing is attached if that fails.
            val uri = FileExporter.exportUri(Uri.fromFile(file)) ?: return

            // The exported copy is attached, not the caller's original file.
            attachUri(context, uri.toFile(), intent)
        }

        private fun attachUri(context: Context, file: File, intent: Intent) {
            val finalUrl = toContentUri(context, file)
            // Without this grant the receiving app cannot read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, finalUrl)
        }

        /**
         * getUriForFile fails unless a provider is registered under exactly this authority.
         */
        private fun buildAuthority(context: Context) =
            "${context.applicationContext.packageName}.${SyreroFileProvider::class.java.name}"

        /**
         * The file must sit in a directory this provider is configured to share.
         */
        fun toContentUri(context: Context, file: File): Uri =
            FileProvider.getUriForFile(context, buildAuthority(context), file)
    }

}
