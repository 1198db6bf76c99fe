package com.syrero.bamboodata.models.fields

import android.os.Parcel
import android.os.Parcelable

data class ValidationRules (
        /* True if we require the field value to have a value. */
        var required: Boolean = false,

        /* Number of characters we will allow the user to input into the field. */
        val maxlength: Int = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(if (required) 1 else 0)
            writeInt(maxlength)
        }
    }

    companion object CREATOR : Parcelable.Creator<ValidationRules> {
        override fun createFromParcel(parcel: Parcel): ValidationRules {
            // Reads in the order writeToParcel writes: required as an int where nonzero means
            // true, then maxlength.
            return ValidationRules(parcel.readInt() != 0, parcel.readInt())
        }

        override fun newArray(size: Int): Array<ValidationRules?> {
            return arrayOfNulls(size)
        }
    }
}
