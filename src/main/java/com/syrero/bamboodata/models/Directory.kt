package com.syrero.bamboodata.models

/**
 * Only the field list may be absent; employees is always present.
 */
data class Directory(
		val employees: List<Employee>,
		val fields: List<DirectoryField>? // can be null
)
