/*
 * Holds one applicant's profile as a serializable value, and derives a display name through
 * Person.displayName and uppercase initials from the first and last names.
 */
package com.syrero.bamboodata.models.ats

import com.syrero.bamboodata.models.LocationAddressInfo
import com.syrero.bamboodata.models.Person
import java.io.Serializable
import java.util.Date
import java.util.Locale

data class ApplicantInfo(
    val id: Int?,
    val firstName: String?,
    val lastName: String?,
    val avatar: String?,
    val email: String?,
    val phoneNumber: String?,
    val linkedinUrl: String?,
    val twitterUsername: String?,
    val websiteUrl: String?,
    val availableStartDate: Date?,
    val education: EducationInfo?,
    val address: LocationAddressInfo?,
    val source: String?
) : Serializable {

    val displayName: String?
        get() = Person.displayName(firstName, lastName)

    /**
     * A name gives its first character only when it is at least two characters long, so "ada" and
     * "Li" give "AL" while "Jo" and "X" give "J". Uppercasing under Locale.ROOT keeps the result
     * the same whatever the device language.
     */
    fun initials(): String? {
        val firstInitial = if (firstName?.length ?: 0 > 1) firstName?.get(0).toString() else ""
        val lastInitial =
            if (lastName?.length ?: 0 > 1) lastName?.get(0)
                .toString() else ""
        return firstInitial.uppercase(Locale.ROOT) + lastInitial.uppercase(
            Locale.ROOT
        )
    }
}
