package app.analytics2

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * HTML helpers for server-written text: email bodies shown in a WebView and note texts shown in a
 * TextView.
 */
object HtmlUtils {
    private const val STYLE = "<style>" +
        "body{font-family:sans-serif;font-size:15px;color:#222222;margin:0;padding:0;" +
        "word-wrap:break-word;overflow-wrap:break-word;}" +
        "img{max-width:100%;height:auto;}" +
        "table{max-width:100%;}" +
        "</style>"

    /**
     * Wraps an HTML fragment in a page with a viewport and base style, so it fits the screen
     * width. Blank input gives null.
     */
    fun buildStyledHtml(html: String?): String? {
        if (html.isNullOrBlank()) {
            return null
        }
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            STYLE + "</head><body>" + html + "</body></html>"
    }

    /**
     * Null input gives null.
     */
    fun toSpanned(html: String?): Spanned? {
        return html?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
    }
}
