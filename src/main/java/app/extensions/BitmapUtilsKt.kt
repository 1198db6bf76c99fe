/*
 * Encodes a bitmap as PNG, where quality 100 has no effect because PNG is lossless. The bytes are
 * returned as single-line Base64, with NO_WRAP keeping line breaks out.
 */
package app.extensions

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

fun Bitmap.toBase64(): String {
    val byteArrayOutputStream = java.io.ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
    val byteArray = byteArrayOutputStream.toByteArray()
    return Base64.encodeToString(byteArray, Base64.NO_WRAP)
}
