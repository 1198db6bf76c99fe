/*
 * Restyles part of a TextView's current text by rebuilding it as spannable text, affecting only
 * the first occurrence of the given substring. setSpanFont and setBoldSpan rebuild from
 * text.toString(), so earlier spans are dropped. setSpanColor appends the existing text instead
 * and so keeps them.
 */
package app.extensions

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.syrero.bamboodata.StringRes

fun TextView.setSpanFont(span: String, fontName: String, style: Int = Typeface.NORMAL) {

    val fullString = text.toString()
    if (span.isEmpty()) return

    val spannable = fullString.spanWithFont(arrayOf(span), fontName, style)
    setText(spannable, TextView.BufferType.SPANNABLE)
}

fun TextView.setBoldSpan(span: String) {
    val defaultFont = context.getString(StringRes.defaultFont)
    // Applies the default font from resources with NORMAL style, not a bold style.
    setSpanFont(span, defaultFont)
}

fun TextView.setSpanColor(span: String, color: Int) {
    // Returns without changes if span is empty or not found.
    val index = findSpanIndex(span) ?: return
    val spannable = SpannableStringBuilder()
    spannable.append(text)
    spannable.setSpan(
        ForegroundColorSpan(color), //Span to add
        index, //Start of the span
        index + span.length, // End of the span
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    setText(spannable, TextView.BufferType.SPANNABLE)
}

fun TextView.findSpanIndex(span: String): Int? {
    val fullString = text.toString()
    return fullString.indexOfSpan(span)
}
