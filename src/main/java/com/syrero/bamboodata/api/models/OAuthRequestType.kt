/*
 * Lists the login methods, maps a base method to its multi-factor variant, and parcels a value as
 * its name. Creator reads that name back with valueOf, so renaming a constant breaks parcels
 * written under the old name.
 */
package com.syrero.bamboodata.api.models

import android.os.Parcel
import android.os.Parcelable
import com.syrero.bamboodata.BaseApplication

enum class OAuthRequestType : Parcelable {
    SingleSignOn,
    Google,
    GoogleMfa,
    Microsoft,
    MicrosoftMfa,
    UsernamePassword,
    UsernamePwMfa;

    val allowsBioAuth: Boolean
        get() = this != SingleSignOn

    /**
     * SingleSignOn and the Mfa variants have no further MFA form; they report an error and fall
     * back to UsernamePwMfa instead of throwing.
     */
    fun addMfa(): OAuthRequestType {
        return when (this) {
            Google -> GoogleMfa
            Microsoft -> MicrosoftMfa
            UsernamePassword -> UsernamePwMfa
            else -> {
                BaseApplication.getInstance().reportError(Error("Requested MFA for unexpected type: $this"))
                return UsernamePwMfa
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    fun isAnySso(): Boolean = (this == SingleSignOn || this == Google)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OAuthRequestType> = Creator()
    }

    class Creator : Parcelable.Creator<OAuthRequestType> {
        override fun createFromParcel(source: Parcel): OAuthRequestType = OAuthRequestType.valueOf(source.readString()!!)
        override fun newArray(size: Int): Array<OAuthRequestType?> = arrayOfNulls(size)
    }
}
