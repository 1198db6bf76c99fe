/*
 * Holds a nullable FileData list, so null and empty stay distinct.
 */
package com.syrero.bamboodata.models.files

data class CompanyFilesSearchResult(
    val files: List<FileData>?
)
