/*
 * Carries the IDs and navigation flags needed to open an assessment, written to and restored from
 * an Android Parcel. writeToParcel and Creator.createFromParcel must handle fields in the same
 * order. The companion factories build either a review of another employee or a self-assessment.
 * Both factories set directlyFromHome to false.
 */
package com.syrero.bamboodata.models.performance.assessments

import android.os.Parcel
import android.os.Parcelable
import com.syrero.bamboodata.stores.EmployeeStore

data class AssessmentInfo(val employeeId: String, val employeeFirstName: String? = null, var reviewPeriodId: String, val isSelfAssessment: Boolean, val cameFromHome: Boolean = false, val directlyFromHome: Boolean = false) : Parcelable {
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AssessmentInfo> {
        override fun createFromParcel(parcel: Parcel): AssessmentInfo {
            // Reads fields in the same order writeToParcel writes them. Both IDs are non-null
            // asserted, so a null ID in the parcel throws.
            return AssessmentInfo(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AssessmentInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(employeeId)
        parcel.writeString(employeeFirstName)
        parcel.writeString(reviewPeriodId)
        // Each Boolean is written as 1 or 0, and any nonzero int is read back as true.
        parcel.writeInt(if (isSelfAssessment) 1 else 0)
        parcel.writeInt(if (cameFromHome) 1 else 0)
        parcel.writeInt(if (directlyFromHome) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssessmentInfo> = Creator()

        fun createEmployeeAssessment(employeeId: String, employeeFirstName: String?, reviewPeriodId: String, cameFromHome: Boolean = false): AssessmentInfo = AssessmentInfo(employeeId, employeeFirstName, reviewPeriodId, false, cameFromHome, false)

        /**
         * Takes the ID and first name from EmployeeStore's current employee. The name is null when
         * no current employee is set.
         */
        fun createSelfAssessment(reviewPeriodId: String, cameFromHome: Boolean = false): AssessmentInfo =
                AssessmentInfo(EmployeeStore.currentEmployeeId, EmployeeStore.currentEmployee?.displayFirstName, reviewPeriodId, true, cameFromHome, false)
    }
}
