/*
 * Bundles folder info with lists of files and folders for an employee; each part defaults to null
 * when absent.
 */
package com.syrero.bamboodata.models

import com.syrero.bamboodata.models.files.FileData
import com.syrero.bamboodata.models.files.Folder2
import com.syrero.bamboodata.models.files.FolderInfo

data class EmployeeDocuments(
		val folderInfo: FolderInfo? = null,
		val files: List<FileData>? = null,
		val folders: List<Folder2>? = null
)
