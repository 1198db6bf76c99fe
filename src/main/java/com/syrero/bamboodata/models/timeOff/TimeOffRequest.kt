/*
 * Models one time-off request and carries it across Android Parcels by hand. writeToParcel writes
 * the fields in a fixed order, and the CREATOR reads them back in exactly that order. Each
 * nullable child or number is preceded by an int flag of 0 or 1, and each list also carries its
 * size. After loading, populatePersons attaches Person objects to the request, its overlapping
 * requests and its comments from one shared list. Top-level helpers pick the employee's note,
 * reduce a list of types to one request permission, and define which statuses are editable.
 */
package com.syrero.bamboodata.models.timeOff

import android.os.Parcel
import android.os.Parcelable
import com.syrero.bamboodata.models.Comment
import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.inbox.genericApprovals.ApproverCounts
import java.util.Calendar
import kotlinx.parcelize.parcelableCreator

data class TimeOffRequest(
    val id: String,
    val employeeId: String,
    val name: String?,
    val start: Calendar,
    val end: Calendar,
    val created: Calendar,
    val status: TimeOffStatus,
    val notes: TimeOffNotes?,
    var comments: List<Comment>?,
    val approvers: List<TimeOffApprover>?,
    val approverCounts: ApproverCounts?,
    val approverEmployeeId: String?,
    val dates: TimeOffDates?,
    val amount: TimeOffAmount,
    var type: TimeOffType,
    val workflowInstanceId: String?,
    val permissions: TimeOffPermissions,
    val overlappingRequests: List<OverlappingTimeOffRequest>?,
    val policyType: TimeOffPolicy?,
    val balanceOnDateOfRequest: Double?,
    val usedYearToDate: Double?,
    var person: Person?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeOffRequest> = object : Parcelable.Creator<TimeOffRequest> {
            override fun createFromParcel(parcel: Parcel): TimeOffRequest {
                // Every read mirrors one write in writeToParcel, so adding, removing or reordering
                // a field on one side only shifts all later reads. A list flagged 1 is followed by
                // its size. For example, two comments arrive as 1, 2 and then two Comment bodies.
                // id and employeeId use !!, so a null string in the parcel throws here.
                return TimeOffRequest(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readSerializable() as Calendar,
                    parcel.readSerializable() as Calendar,
                    parcel.readSerializable() as Calendar,
                    parcelableCreator<TimeOffStatus>().createFromParcel(parcel),
                    if (parcel.readInt() != 0) TimeOffNotes.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readInt().let { size -> (0 until size).map { Comment.CREATOR.createFromParcel(parcel) } } else null,
                    if (parcel.readInt() != 0) parcel.readInt().let { size -> (0 until size).map { parcelableCreator<TimeOffApprover>().createFromParcel(parcel) } } else null,
                    if (parcel.readInt() != 0) parcelableCreator<ApproverCounts>().createFromParcel(parcel) else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) TimeOffDates.CREATOR.createFromParcel(parcel) else null,
                    parcelableCreator<TimeOffAmount>().createFromParcel(parcel),
                    TimeOffType.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    TimeOffPermissions.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) parcel.readInt().let { size -> (0 until size).map { parcelableCreator<OverlappingTimeOffRequest>().createFromParcel(parcel) } } else null,
                    if (parcel.readInt() != 0) TimeOffPolicy.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readParcelable(TimeOffRequest::class.java.classLoader)
                )
            }

            // Android uses this to allocate arrays when unparcelling arrays of requests, and every
            // slot starts as null.
            override fun newArray(size: Int): Array<TimeOffRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun getCanApprove(): Boolean {
        return permissions.canApprove
    }

    /**
     * Only requests whose status is APPROVED or REQUESTED qualify, through Status.isEditable
     * below.
     */
    fun isEligibleForOverlapping() : Boolean {
        return status.status.isEditable()
    }

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(employeeId)
        dest.writeString(name)
        // The Calendars go in as Serializable objects, which the creator reads back with
        // readSerializable and a cast.
        dest.writeSerializable(start)
        dest.writeSerializable(end)
        dest.writeSerializable(created)
        // status, amount, type and permissions are non-null, so they are written with no presence
        // flag and read back unconditionally.
        status.writeToParcel(dest, flags)
        if (notes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            notes.writeToParcel(dest, flags)
        }
        if (comments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // comments is a var, so the compiler cannot smart-cast it after the null check and !!
            // is needed.
            dest.writeInt(comments!!.size)
            comments!!.forEach { it.writeToParcel(dest, flags) }
        }
        if (approvers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(approvers.size)
            approvers.forEach { it.writeToParcel(dest, flags) }
        }
        if (approverCounts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            approverCounts.writeToParcel(dest, flags)
        }
        dest.writeString(approverEmployeeId)
        if (dates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dates.writeToParcel(dest, flags)
        }
        amount.writeToParcel(dest, flags)
        type.writeToParcel(dest, flags)
        dest.writeString(workflowInstanceId)
        permissions.writeToParcel(dest, flags)
        if (overlappingRequests == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(overlappingRequests.size)
            overlappingRequests.forEach { it.writeToParcel(dest, flags) }
        }
        if (policyType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            policyType.writeToParcel(dest, flags)
        }
        if (balanceOnDateOfRequest == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(balanceOnDateOfRequest)
        }
        if (usedYearToDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(usedYearToDate)
        }
        // writeParcelable records the class as well as the data, so readParcelable with this class
        // loader can rebuild the Person, or null if none was set.
        dest.writeParcelable(person, flags)
    }

    /**
     * Both ends are inclusive and Calendars compare by instant, so a date exactly equal to start
     * or end is in range.
     */
    fun dateIsInRequestDateRange(date: Calendar): Boolean {
        return date <= end && date >= start
    }

    /**
     * Replaces person on every call and sets it to null when nothing matches. The Person's
     * employeeId is compared as a string, so an id of 42 matches "42".
     */
    fun populatePersons(persons: List<Person>) {
        person = persons.firstOrNull { it.employeeId.toString() == employeeId }

        overlappingRequests?.forEach { it.populatePersons(persons) }
        comments?.forEach { it.populatePersons(persons) }
    }
}

/**
 * Returns the first note written by "employee" whose text is not the literal string "(null)", or
 * null if there is none.
 */
fun TimeOffNotes.employeeNote(): TimeOffNote? {
    notes.forEach {
        if (it.from == "employee" && it.text != "(null)") {
            return it
        }
    }
    return null
}

/**
 * RECORD outranks REQUEST across the whole list. For example, [request-only type, record type]
 * yields RECORD because the first loop scans every type before the second starts. A null flag
 * counts as false.
 */
val List<TimeOffType>.requestPermissions: TimeOffRequestPermissions
    get() {
        this.forEach {
            if (it.canRecord == true) {
                return TimeOffRequestPermissions.RECORD
            }
        }
        this.forEach {
            if (it.canRequest == true) {
                return TimeOffRequestPermissions.REQUEST
            }
        }
        return TimeOffRequestPermissions.NONE
    }

fun Status.isEditable(): Boolean {
    return this == Status.APPROVED || this == Status.REQUESTED
}
