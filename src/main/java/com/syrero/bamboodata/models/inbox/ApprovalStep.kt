/*
 * Parcels one approval step made of an optional group and an optional approver list. Each part is
 * written as a 0/1 presence flag. A present group is followed by its own fields, and a present
 * list by a count and then each approver in turn. createFromParcel reads back in that same order
 * and hands the nested data to the ApprovalGroup and Approver creators.
 */
package com.syrero.bamboodata.models.inbox

import android.os.Parcel
import android.os.Parcelable

data class ApprovalStep(
        val group: ApprovalGroup?,
        val approvers: List<Approver>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ApprovalStep> {
        override fun createFromParcel(parcel: Parcel): ApprovalStep {
            return ApprovalStep(
                    parcel.readInt().takeIf { it != 0 }?.let { ApprovalGroup.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let {
                        // Size prefix followed by the approvers, without per-item null markers
                        val size = parcel.readInt()
                        // Capacity is preset to the count. A written empty list reads back as an
                        // empty list, not null.
                        ArrayList<Approver>(size).apply {
                            repeat(size) { add(Approver.CREATOR.createFromParcel(parcel)) }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<ApprovalStep?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (group == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The group's fields go inline with no class marker, so the reader must call
            // ApprovalGroup.CREATOR directly.
            group.writeToParcel(parcel, flags)
        }
        if (approvers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(approvers.size)
            approvers.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
