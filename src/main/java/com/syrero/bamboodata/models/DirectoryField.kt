/*
 * Describes one directory field by id, name and type, any of which may be null.
 */
package com.syrero.bamboodata.models

data class DirectoryField (
		val id: String?,
		val name: String?,
		val type: String?
)
