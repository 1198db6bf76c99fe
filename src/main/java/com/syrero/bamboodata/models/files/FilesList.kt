/*
 * Holds an employee's folders and picks which of them are shown.
 */
package com.syrero.bamboodata.models.files

import com.syrero.bamboodata.models.Employee

data class FilesList(
    val employee: Employee?,
    val categories: List<Folder>?
) {
    fun getDisplayableFolders(): List<Folder>? {
        // A folder is kept if it has at least one file or its displayIfEmpty flag is "yes"; a null
        // categories list gives null.
        return categories?.filter {
            (!it.files.isNullOrEmpty() || it.displayIfEmpty())
        }
    }
}
