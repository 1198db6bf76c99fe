/*
 * The common view of Folder2 and FolderInfo: a name plus a mutable, nullable in-current-folder
 * flag.
 */
package com.syrero.bamboodata.models.files

interface FolderItemDetails {
    var isInCurrentFolder: Boolean?
    val name: String?
}
