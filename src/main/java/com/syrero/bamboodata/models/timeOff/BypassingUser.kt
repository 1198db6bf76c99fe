/*
 * User with an id, name and photo; approvalBy is declared outside the constructor, so data-class
 * equality ignores it.
 */
package com.syrero.bamboodata.models.timeOff

data class BypassingUser(
    val id: String?,
    val name: String?,
    val photo: String?
) {
    var approvalBy: String? = null
}
