/*
 * Holds a text and value pair that is made Parcelable by hand.
 */
package com.syrero.bamboodata.models.authentication

import android.os.Parcel
import android.os.Parcelable

data class CountryPhoneCode(val text: String?, val value: String?) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Writes text before value; createFromParcel must read them back in this same order.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.run {
			writeString(text)
			writeString(value)
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<CountryPhoneCode> {
			override fun createFromParcel(parcel: Parcel): CountryPhoneCode =
				CountryPhoneCode(parcel.readString(), parcel.readString())

			override fun newArray(size: Int): Array<CountryPhoneCode?> = arrayOfNulls(size)
		}
	}
}
