/*
 * Loads a JSON map of integer-string keys to accent colors from the int_mapping.json asset into
 * the shared colors object, then maps any color to the accent of its nearest key. Call loadColors
 * first: until then colors is empty and every lookup returns the fallback.
 */
package com.syrero.bamboodata.controllers

import android.content.Context
import android.graphics.Color
import app.extensions.fallbackColor
import org.json.JSONObject
import kotlin.math.abs

object ColorController {
    var colors = JSONObject()

    fun loadColors(context: Context) {
        val inputStream = context.assets.open("int_mapping.json")
        val buffer = ByteArray(inputStream.available())

        inputStream.read(buffer)
        inputStream.close()

        colors = JSONObject(String(buffer, Charsets.UTF_8))
    }

    // Picks the mapped accent of the key numerically closest to the color's RGB value
    fun accentColorForColor(color: Int): Int {
        // Alpha is masked off, so 0xFF336699 is compared as 0x336699.
        val baseByteColor = color and 0xFFFFFF
        val key = colors.keys().asSequence().sortedBy { abs(baseByteColor - it.toInt()) }.firstOrNull()

        if (key != null) {
            try {
                val accentInt = colors.getInt(key)
                // Padding keeps the leading zeros, so 0xFF becomes #0000ff.
                return Color.parseColor("#" + Integer.toHexString(accentInt).padStart(6, '0'))
            } catch (e: Exception) {
                return color.fallbackColor()
            }
        }
        return color.fallbackColor()
    }
}
