/*
 * Holds the metadata sent with an employee task and turns its raw file lists into FileInfo lists,
 * which exist only after convertFiles has run.
 */
package com.syrero.bamboodata.models.inbox

import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.files.FileDataV2
import com.syrero.bamboodata.models.files.FileInfo

data class EmployeeTaskMetaData(
    val persons: List<Person>?,
    val employees: List<EmployeeTaskEmployeeInfo>?,
    val files: List<FileDataV2>?,
    val documents: List<FileDataV2>?
) {

    lateinit var configuredDocuments: MutableList<FileInfo>

    lateinit var configuredFiles: MutableList<FileInfo>

    /**
     * Must run before either configured list is read, since both are lateinit; a null source
     * leaves its list empty, and each call replaces earlier results.
     */
    fun convertFiles() {
        configuredFiles = ArrayList()
        configuredDocuments = ArrayList()

        files?.forEach { file ->
            configuredFiles.add(FileInfo.fromFileDataV2(file, false))
        }

        documents?.forEach { document ->
            configuredDocuments.add(FileInfo.fromFileDataV2(document, false))
        }
    }

}
