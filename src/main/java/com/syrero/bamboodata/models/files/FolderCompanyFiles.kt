/*
 * Holds a company-file category whose permission flags arrive as strings. The helpers treat only
 * an exact "yes" as true and report how many files the category holds.
 */
package com.syrero.bamboodata.models.files

import java.io.Serializable

data class FolderCompanyFiles(val id: Int?, val name: String?, val canRenameCategory: String?,
                              val canDeleteCategory: String?, val canUploadFiles: String?,
                              val displayIfEmpty: String?, val files: List<CompanyFileData>?) : Serializable {

    /**
     * The comparison is case-sensitive, so "Yes" or null gives false.
     */
    fun canDeleteCategory() = canDeleteCategory == "yes"

    fun canRenameCategory() = canRenameCategory == "yes"

    fun canUploadFiles() = canUploadFiles == "yes"

    fun displayIfEmpty() = displayIfEmpty == "yes"

    fun getCount(): Int{
        // A null file list counts as 0.
        return files?.size?: 0
    }
}
