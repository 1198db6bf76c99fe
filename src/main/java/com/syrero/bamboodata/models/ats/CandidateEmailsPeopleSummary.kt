/*
 * Carries two nullable lists, users and applicants, through an Android Parcel. writeToParcel and
 * CREATOR must keep the same layout: for each list in turn, users first, a presence flag, then the
 * size and then each element.
 */
package com.syrero.bamboodata.models.ats

import android.os.Parcel
import android.os.Parcelable
import com.syrero.bamboodata.models.Person
import java.util.ArrayList

data class CandidateEmailsPeopleSummary(
    val users: List<Person>? = listOf(),
    val applicants: List<ApplicantPerson>? = listOf()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag marks a null list, while 1 is followed by the size and the elements, so an
        // empty list comes back empty rather than null.
        if (users == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(users.size)
            users.forEach { dest.writeParcelable(it, flags) }
        }
        if (applicants == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(applicants.size)
            applicants.forEach { dest.writeParcelable(it, flags) }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CandidateEmailsPeopleSummary?> = object : Parcelable.Creator<CandidateEmailsPeopleSummary?> {
            override fun createFromParcel(source: Parcel): CandidateEmailsPeopleSummary {

                // Any nonzero flag counts as present, and the size is then read as a second int.
                val nullOrSizeUsers = source.readInt()
                val users =
                    if (nullOrSizeUsers == 0)
                        null
                    else
                        (0 until source.readInt()).mapTo(ArrayList<Person>()) {
                            // This class's class loader is passed so readParcelable can load the
                            // element's class while unparcelling.
                            source.readParcelable<Person>(CandidateEmailsPeopleSummary::class.java.classLoader)
                        }

                val nullOrSizeApplicants = source.readInt()
                val applicants =
                    if (nullOrSizeApplicants == 0)
                        null
                    else
                        (0 until source.readInt()).mapTo(ArrayList<ApplicantPerson>()) {
                            source.readParcelable<ApplicantPerson>(CandidateEmailsPeopleSummary::class.java.classLoader)
                        }

                return CandidateEmailsPeopleSummary(users, applicants)
            }

            override fun newArray(size: Int) = arrayOfNulls<CandidateEmailsPeopleSummary?>(size)
        }
    }
}
