// Stands in for com.github.barteksc:android-pdf-viewer's PDFView, a native PDF renderer that no
// registry serves. It renders nothing: it shows the file name and the page count it can read from
// the file without rendering, and reports a password-protected file the way the renderer does
// (PdfPasswordException from pdfium-android) while no password is given.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.shockwave.pdfium.PdfPasswordException
import java.io.File

class PDFView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val summaryText = TextView(context).apply {
        gravity = Gravity.CENTER
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    init {
        addView(summaryText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Number of pages of the last loaded file, 0 before a load or when none could be read. */
    var pageCount: Int = 0
        private set

    fun fromFile(file: File): Configurator = Configurator(file)

    private fun show(file: File, password: String?, onError: ((Throwable?) -> Unit)?) {
        val text = try {
            file.readBytes().toString(Charsets.ISO_8859_1)
        } catch (e: Exception) {
            onError?.invoke(e)
            return
        }
        if (!text.startsWith("%PDF")) {
            onError?.invoke(IllegalArgumentException("Not a PDF file: ${file.name}"))
            return
        }
        if (ENCRYPT.containsMatchIn(text) && password.isNullOrEmpty()) {
            onError?.invoke(PdfPasswordException("Password required or incorrect password."))
            return
        }
        pageCount = PAGE.findAll(text).count()
        summaryText.text = "${file.name}\n$pageCount " + (if (pageCount == 1) "page" else "pages")
    }

    inner class Configurator internal constructor(private val file: File) {
        private var password: String? = null
        private var onError: ((Throwable?) -> Unit)? = null
        private var spacingDp = 0

        fun enableSwipe(enable: Boolean) = this

        fun swipeHorizontal(horizontal: Boolean) = this

        fun enableDoubletap(enable: Boolean) = this

        fun enableAnnotationRendering(enable: Boolean) = this

        fun scrollHandle(scrollHandle: Any?) = this

        fun spacing(spacing: Int) = apply { spacingDp = spacing }

        fun password(password: String?) = apply { this.password = password }

        fun onError(onError: (Throwable?) -> Unit) = apply { this.onError = onError }

        fun load() {
            show(file, password, onError)
        }
    }

    private companion object {
        val ENCRYPT = Regex("/Encrypt\\b")
        val PAGE = Regex("/Type\\s*/Page(?![a-zA-Z])")
    }
}
