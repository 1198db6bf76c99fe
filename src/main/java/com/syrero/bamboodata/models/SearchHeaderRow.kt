/*
 * Folder item row for search results, where isListHeader marks rows that act as list headers.
 */
package com.syrero.bamboodata.models

import com.syrero.bamboodata.models.files.FolderItemDetails

data class SearchHeaderRow(
        override val name: String?,
        override var isInCurrentFolder: Boolean?,
        val isListHeader: Boolean
) : FolderItemDetails
