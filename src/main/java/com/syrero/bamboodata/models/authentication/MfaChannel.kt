/*
 * Carries one MFA channel option and flattens it into an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel are a matched pair: each nullable field is written as a presence flag
 * plus its value, and the reader consumes fields in the written order, so editing one side alone
 * misreads every later field.
 */
package com.syrero.bamboodata.models.authentication

import android.os.Parcel
import android.os.Parcelable

data class MfaChannel(val isEnabled: Boolean?, val isPreferred: Boolean?, val title: String?,
                      val description: String?, val phone: String?, val type: MfaChannelType?,
                      val countries: List<CountryPhoneCode>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.isEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans travel as ints: a flag of 1 followed by 0 reads back as false, while a
            // single 0 means null and no second int follows.
            parcel.writeInt(if (this.isEnabled) 1 else 0)
        }

        if (this.isPreferred == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.isPreferred) 1 else 0)
        }

        parcel.writeString(this.title)
        parcel.writeString(this.description)
        parcel.writeString(this.phone)

        if (this.type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the constant name, not apiString, and valueOf throws on read if no constant
            // has that name.
            parcel.writeString(this.type.name)
        }

        if (this.countries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes first so the reader knows how many CountryPhoneCode entries to read.
            parcel.writeInt(this.countries.size)
            this.countries.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    /**
     * Named CREATOR so that Android finds it as the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<MfaChannel> {
        override fun createFromParcel(parcel: Parcel): MfaChannel {
            val isEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isPreferred = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val title = parcel.readString()
            val description = parcel.readString()
            val phone = parcel.readString()
            val type = if (parcel.readInt() == 0) null else MfaChannelType.valueOf(parcel.readString()!!)
            val countries = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                val countries = ArrayList<CountryPhoneCode>(count)
                (0 until count).forEach { _ -> countries.add(CountryPhoneCode.CREATOR.createFromParcel(parcel)) }
                countries
            }
            return MfaChannel(isEnabled, isPreferred, title, description, phone, type, countries)
        }

        override fun newArray(size: Int): Array<MfaChannel?> {
            return arrayOfNulls(size)
        }
    }
}
