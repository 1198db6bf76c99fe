/*
 * Holds four color strings and exposes each as an Android color int, parsed again on every read.
 */
package com.syrero.bamboodata.models

import android.graphics.Color

data class CompanyColors (
		private val base: String?,
		private val light: String?,
		private val lighter: String?,
		private val lightest: String?
) {
	val baseColor: Int
		get() = parseColor(base)

	val lightColor: Int
		get() = parseColor(light)

	val lighterColor: Int
		get() = parseColor(lighter)

	val lightestColor: Int
		get() = parseColor(lightest)

	/**
	 * Color.parseColor throws on null or malformed text, so any failure returns Color.BLACK
	 * instead.
	 */
	private fun parseColor(value: String?): Int {
		return try {
			Color.parseColor(value)
		} catch (e: Exception) {
			Color.BLACK
		}
	}
}
