/*
 * Describes an email participant and derives its display name and initials from nullable name
 * parts.
 */
package com.syrero.bamboodata.models.ats

import java.io.Serializable

data class EmailUserInfo(
    val id: Int?,
    val avatar: String?,
    val type: EmailUserType?,
    val firstName: String?,
    val lastName: String?
) : Serializable {
    val displayName get() = "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()

    fun initials(): String {
        // A name part shorter than two characters gives no initial, so "Ann Lee" gives "AL" but "J
        // Lee" gives "L".
        val firstInitial = firstName?.takeIf { it.length > 1 }?.first()?.toString().orEmpty().uppercase()
        val lastInitial = lastName?.takeIf { it.length > 1 }?.first()?.toString().orEmpty().uppercase()

        return firstInitial + lastInitial
    }
}
