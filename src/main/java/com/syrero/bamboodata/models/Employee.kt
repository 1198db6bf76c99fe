package com.syrero.bamboodata.models

/**
 * Returns null for null, empty, or any casing of "prefer not to say"; "she/her" gives "(she/her)".
 */
fun String?.getPronounsText(withParens: Boolean = true): String? {
	if (this != null && this.isNotEmpty()) {
		val pronounsLC = this.lowercase()
		if (pronounsLC != "prefer not to say") {
			return if (withParens) "($this)" else this
		}
	}
	return null
}
