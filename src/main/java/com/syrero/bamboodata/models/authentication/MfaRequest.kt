/*
 * Bundles the assertion token, the MFA channels and the OAuth request type, built from an
 * AuthenticationError by one of two factories. createRequired keeps only enabled channels and may
 * return null, while createSetup keeps every channel and always returns a request. The Parcelable
 * code writes the token, the channel count, the channels and then the request type, and CREATOR
 * reads them back in that same order.
 */
package com.syrero.bamboodata.models.authentication

import android.os.Parcel
import android.os.Parcelable
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.models.OAuthRequestType

data class MfaRequest(
        val token: String,
        val channels: List<MfaChannel>,
        val oAuthRequestType: OAuthRequestType
) : Parcelable {
    companion object {
        fun createRequired(error: AuthenticationError, requestType: OAuthRequestType): MfaRequest? {
            // Channels with isEnabled null or false are dropped, so [true, null, false] leaves
            // one. An empty result or a missing token reports an error and yields null.
            error.mfaChannels?.let { mfaChannels ->
                mfaChannels.filter { it.isEnabled == true }.takeIf { it.isNotEmpty() }?.let { mfaChannels ->
                    error.assertionToken?.let {
                        return MfaRequest(it, mfaChannels, requestType)
                    } ?: run {
                        BaseApplication.getInstance().reportError(Error("mfa requested without a token. This should never happen."))
                        return null
                    }
                }
            }
            BaseApplication.getInstance().reportError(Error("mfa requested without enabled channels. This should never happen."))
            return null
        }
        fun createSetup(error: AuthenticationError, requestType: OAuthRequestType): MfaRequest {
            // Returned, with its fixed token and no channels, when channels are absent or empty or
            // the token is missing, after an error is reported.
            val fallback = MfaRequest("t", listOf(), requestType)
            error.mfaChannels?.takeIf { it.isNotEmpty() }?.let { mfaChannels ->
                error.assertionToken?.let {
                    return MfaRequest(it, mfaChannels, requestType)
                } ?: run {
                    BaseApplication.getInstance().reportError(Error("mfa setup without a token. This should never happen."))
                    return fallback
                }
            }
            BaseApplication.getInstance().reportError(Error("mfa setup without channels. This should never happen."))
            return fallback
        }
        @JvmField
        final val CREATOR: Parcelable.Creator<MfaRequest> = object : Parcelable.Creator<MfaRequest> {
            override fun createFromParcel(source: Parcel): MfaRequest {
                // The !! throws if the token was written as null, and count bounds the channel
                // loop.
                val token = source.readString()!!
                val count = source.readInt()
                val channels = ArrayList<MfaChannel>(count)
                (0 until count).forEach { _ -> channels.add(MfaChannel.CREATOR.createFromParcel(source)) }
                val oAuthRequestType = OAuthRequestType.CREATOR.createFromParcel(source)
                return MfaRequest(token, channels, oAuthRequestType)
            }
            override fun newArray(size: Int): Array<MfaRequest?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(token)
        writeInt(channels.size)
        channels.forEach { it.writeToParcel(this, flags) }
        // OAuthRequestType parcels itself, and its CREATOR reads it back last in createFromParcel.
        oAuthRequestType.writeToParcel(this, flags)
    }
}
