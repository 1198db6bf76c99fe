/*
 * Wraps a nullable list of Folder entries for company files.
 */
package com.syrero.bamboodata.models.files

data class CompanyFilesList(
    val categories: List<Folder>?
)
