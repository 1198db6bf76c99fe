/*
 * Builds the two navigation actions that leave the SMS-number screen: one for the country-code
 * picker, and one for the one-time-code screen. Callers get only the NavDirections interface,
 * through the companion factories. The private action classes keep their constructor values and
 * pack them into a fresh Bundle each time arguments is read. Equality and hashing cover every
 * constructor value, so two directions with the same arguments compare equal.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syrero.bamboodata.IdRes
import com.syrero.bamboodata.models.authentication.CountryPhoneCode
import com.syrero.bamboodata.models.authentication.MfaRequest
import java.io.Serializable
import java.util.Arrays

/**
 * The private constructor means no instance is ever made, and only the companion factories are
 * used.
 */
class AuthFragmentDirections private constructor() {
  companion object {
    /**
     * The resulting arguments bundle carries the keys "request" and "countries".
     */
    fun toCountryCodeFragment(request: MfaRequest, countries: Array<CountryPhoneCode>):
        NavDirections = ToCountryCodeAction(request, countries)

    /**
     * The flag is stored under the key "smsAlreadySent" next to the request.
     */
    fun toOneTimeCodeFragment(request: MfaRequest, smsAlreadySent: Boolean): NavDirections =
        ToOneTimeCodeAction(request, smsAlreadySent)
  }

  private class ToCountryCodeAction(
    private val request: MfaRequest,
    private val countries: Array<CountryPhoneCode>
  ) : NavDirections {
    /**
     * NavController.navigate(NavDirections) reads this action id together with arguments to choose
     * the destination.
     */
    override val actionId: Int = IdRes.actionSetSmsNumberToCountryCode

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so later reads never share state with earlier ones.
        val result = Bundle()
        // The check is made on the declared MfaRequest class, not the runtime instance, so the
        // branch taken is the same for every call, and Parcelable wins if both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(MfaRequest::class.java)) {
          result.putParcelable("request", this.request as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MfaRequest::class.java)) {
          result.putSerializable("request", this.request as Serializable)
        } else {
          throw UnsupportedOperationException(MfaRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This compiles only because CountryPhoneCode is Parcelable, since Bundle takes a
        // Parcelable array here.
        result.putParcelableArray("countries", this.countries)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToCountryCodeAction) return false
      if (this.request != other.request) return false
      // Arrays compare by content, as hashCode hashes them.
      if (!this.countries.contentEquals(other.countries)) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this.request.hashCode()
      // Uses the usual 31-multiplier combine: a request hash of 5 and an array hash of 2 give
      // 31*5+2 = 157.
      result = 31 * result + Arrays.hashCode(this.countries)
      return result
    }

    override fun toString(): String {
      // Arrays.toString lists the elements, where the array's own toString would print only its
      // identity.
      val countriesToString = Arrays.toString(this.countries)
      return "ActionSetSmsNumberFragmentToCountryCodeFragment(request=${this.request}" +
          ", countries=${countriesToString})"
    }
  }

  private class ToOneTimeCodeAction(
    private val request: MfaRequest,
    private val smsAlreadySent: Boolean
  ) : NavDirections {
    override val actionId: Int = IdRes.actionSetSmsNumberToOneTimeCode

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MfaRequest::class.java)) {
          result.putParcelable("request", this.request as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MfaRequest::class.java)) {
          result.putSerializable("request", this.request as Serializable)
        } else {
          throw UnsupportedOperationException(MfaRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A primitive boolean needs no Parcelable or Serializable check.
        result.putBoolean("smsAlreadySent", this.smsAlreadySent)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToOneTimeCodeAction) return false
      if (this.request != other.request) return false
      if (this.smsAlreadySent != other.smsAlreadySent) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this.request.hashCode()
      // Boolean hashes are 1231 for true and 1237 for false, so a request hash of 1 with true
      // gives 31+1231 = 1262.
      result = 31 * result + this.smsAlreadySent.hashCode()
      return result
    }

    override fun toString(): String = "ActionSetSmsNumberFragmentToOneTimeCodeFragment(request=" +
        "${this.request}, smsAlreadySent=${this.smsAlreadySent})"
  }
}
