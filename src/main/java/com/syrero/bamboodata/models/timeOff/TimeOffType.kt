/*
 * Describes one time-off type with its balance, permissions and policy, converts it into a
 * TimeOffCategory, and flattens it into an Android Parcel and back. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order. Each nullable field is preceded by
 * an int flag, 0 for null and 1 for present, and booleans travel as ints. CREATOR is how Android
 * rebuilds instances from a parcel.
 */
package com.syrero.bamboodata.models.timeOff

import android.os.Parcel
import android.os.Parcelable

data class TimeOffType(
    val id: String,
    val name: String,
    val units: TimeOffUnit?,
    val color: String?,
    val icon: String?,
    var balance: Double?,
    val usedYearToDate: Double?,
    /** whether or not it can be requested */
    val canRequest: Boolean?,
    /** whether or not a request can be recorded */
    val canRecord: Boolean?,
    /** whether this time off type can be viewed */
    val canView: Boolean?,
    /** is calculating balance available */
    val calculable: Boolean?,
    val policyType: TimeOffPolicy?,
    val scheduled: Double?,
    /** whether requests can be changed to this type */
    val canChangeRequestsToThisType: Boolean?
): Parcelable {
    /**
     * Builds a new TimeOffCategory on every access; the arguments are positional, so their order
     * must match TimeOffCategory's constructor, and color is not passed on.
     */
    val toCategory get() = TimeOffCategory(
        id, name, units, icon, balance, calculable,
        canChangeRequestsToThisType, canRequest, canRecord, canView,
        policyType, scheduled, usedYearToDate)

    /**
     * Only discretionary policies count as unlimited; a null policyType gives false.
     */
    val isUnlimitedType: Boolean get() = policyType == TimeOffPolicy.DISCRETIONARY

    /**
     * Reads in the order writeToParcel writes; id and name are asserted non-null, so a parcel
     * holding a null string there throws.
     */
    constructor(parcel: Parcel): this(
        parcel.readString()!!,
        parcel.readString()!!,
        if(parcel.readInt() == 0) null else TimeOffUnit.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readDouble(),
        if(parcel.readInt() == 0) null else parcel.readDouble(),
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else TimeOffPolicy.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else parcel.readDouble(),
        if(parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {}

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(name)
            if(units == null) writeInt(0) else {
                writeInt(1)
                // Nested objects are written inline with no class marker, so the constructor must
                // read them back through TimeOffUnit's creator.
                units.writeToParcel(this, flags)
            }
            writeString(color)
            writeString(icon)
            // balance is a var, so it needs !! after the null check instead of a smart cast.
            if(balance == null) writeInt(0) else {
                writeInt(1)
                writeDouble(balance!!)
            }
            if(usedYearToDate == null) writeInt(0) else {
                writeInt(1)
                writeDouble(usedYearToDate)
            }
            if (canRequest == null) writeInt(0) else {
                writeInt(1)
                writeInt(if(canRequest) 1 else 0)
            }
            if (canRecord == null) writeInt(0) else {
                writeInt(1)
                writeInt(if(canRecord) 1 else 0)
            }
            if (canView == null) writeInt(0) else {
                writeInt(1)
                writeInt(if(canView) 1 else 0)
            }
            if (calculable == null) writeInt(0) else {
                writeInt(1)
                writeInt(if(calculable) 1 else 0)
            }
            if(policyType == null) writeInt(0) else {
                writeInt(1)
                policyType.writeToParcel(this, flags)
            }
            if (scheduled == null) writeInt(0) else {
                writeInt(1)
                writeDouble(scheduled)
            }
            if (canChangeRequestsToThisType == null) writeInt(0) else {
                writeInt(1)
                writeInt(if(canChangeRequestsToThisType) 1 else 0)
            }
        }
    }

    class Creator : Parcelable.Creator<TimeOffType> {
        override fun createFromParcel(parcel: Parcel) = TimeOffType(parcel)

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int) = kotlin.arrayOfNulls<TimeOffType>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeOffType> = Creator()
    }
}
