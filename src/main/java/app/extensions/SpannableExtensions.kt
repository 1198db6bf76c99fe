/*
 * Builds styled text by finding substrings and attaching bold, color or typeface spans, and also
 * derives initials from a name. Each span helper marks only the first occurrence of a segment,
 * found with indexOf, and skips segments that are not present. colorSpans and spanWithFont also
 * skip null or blank segments. spanWithDefaultFont reads the font name from a string resource and
 * hands off to spanWithFont.
 */
package app.extensions

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import app.ui.toggle.SyntheticStyleSpan
import com.syrero.bamboodata.StringRes

fun String.boldSpan(text: String): SpannableString {
    val out = SpannableString(this)
    val i = indexOf(text)
    val j: Int = i + text.length
    // When text is absent, indexOf gives -1 and no span is set; the inclusive flags let text typed
    // at either edge inherit the bold.
    if (i >= 0) out.setSpan(StyleSpan(Typeface.BOLD), i, j, SPAN_INCLUSIVE_INCLUSIVE)
    return out
}

fun SpannableStringBuilder.colorSpans(color: Int, vararg segments: String?): SpannableStringBuilder {
    segments.forEach { subString ->
        subString?.let {
            val sub = if (it.isNotBlank() && this.contains(it)) it else null
            sub?.let { span ->
                val i = this.indexOf(span)
                val j = i + span.length
                this.setSpan(ForegroundColorSpan(color), i, j, SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
    return this
}

fun String.initials(): String {
    val words: List<String> = split(" ")
    return if (words.size > 1) {
        // Example: "Ada Lovelace King" gives "AL" from the first two words, and "Ada" gives "A".
        // Consecutive spaces produce empty words that add nothing.
        words.take(2).joinToString(separator = "") { it.getOrNull(0)?.toString() ?: "" }
    } else if (words.size == 1) {
        words.getOrNull(0)?.getOrNull(0)?.toString() ?: ""
    } else {
        ""
    }
}

fun String.spanWithDefaultFont(context: Context, vararg segments: String): SpannableStringBuilder {
    val defaultFont = context.getString(StringRes.defaultFont)
    return spanWithFont(segments, defaultFont)
}

fun String.spanWithFont(
    segments: Array<out String?>,
    fontName: String,
    style: Int = Typeface.NORMAL
): SpannableStringBuilder {
    val out = SpannableStringBuilder(this)
    segments.forEach { subString ->
        subString?.let {
            val sub = if (it.isNotBlank() && out.contains(it)) it else null
            sub?.let { span ->
                val i = out.indexOf(span)
                val j = i + span.length

                val typeface = Typeface.create(fontName, style)

                // TypefaceSpan taking a Typeface exists only from API 28, so older devices use
                // SyntheticStyleSpan.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    out.setSpan(TypefaceSpan(typeface), i, j, SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    out.setSpan(SyntheticStyleSpan(typeface), i, j, SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
    return out
}

fun String.indexOfSpan(span: String): Int? {
    if (span.isEmpty()) return null

    val i = indexOf(span)
    return if (i >= 0) {
        i
    } else {
        null
    }
}
