package app.extensions

import java.io.File

/**
 * True for a ".pdf" name or a file that starts with the PDF signature "%PDF".
 */
fun isPdf(file: File): Boolean {
    if (file.extension.equals("pdf", ignoreCase = true)) {
        return true
    }
    return try {
        file.inputStream().use { input ->
            val header = ByteArray(4)
            input.read(header) == 4 && String(header, Charsets.US_ASCII) == "%PDF"
        }
    } catch (e: Exception) {
        false
    }
}
