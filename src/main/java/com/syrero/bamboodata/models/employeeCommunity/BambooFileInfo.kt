/*
 * Describes a file's name and whether it can be displayed or previewed.
 */
package com.syrero.bamboodata.models.employeeCommunity

interface BambooFileInfo {
    val name: String?
    val isDisplayable: Boolean
    val isPreviewable: Boolean
}
