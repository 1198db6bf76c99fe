/*
 * A folder record implementing FolderItemDetails; isInCurrentFolder defaults to false and can be
 * changed after construction.
 */
package com.syrero.bamboodata.models.files

data class FolderInfo(val id: Int?, override val name: String?, val description: String?,
                      val itemCount: Int?, val parentId: Int?, val canUploadFiles: Boolean?, override var isInCurrentFolder: Boolean? = false): FolderItemDetails
