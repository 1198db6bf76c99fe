/*
 * Defines the set of field kinds, each tied to the lowercase string that identifies it on the
 * wire. The @SerializedName on each constant lets Gson read and write that string instead of the
 * constant name, and Parcelable lets a value travel between Android components. Code that holds a
 * raw string instead goes through valueForType, which never fails and falls back to Unknown. Some
 * constant names differ from their strings, so match on the string, not the name.
 */
package com.syrero.bamboodata.models.fields

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class FieldType(val type: String) : Parcelable {
    @SerializedName("section") Section("section"),
    @SerializedName("table") Table("table"),
    @SerializedName("row") Row("row"),
    @SerializedName("email") Email("email"),
    @SerializedName("address") Address("address"),
    @SerializedName("address1") Address1("address1"),
    @SerializedName("address2") Address2("address2"),
    @SerializedName("city") City("city"),
    @SerializedName("postal_code") PostalCode("postal_code"),
    @SerializedName("state") State("state"),
    @SerializedName("country")  Country("country"),
    @SerializedName("text") Text("text"),
    /**
     * Paragraph is keyed by "textarea", not "paragraph".
     */
    @SerializedName("textarea") Paragraph("textarea"),
    @SerializedName("info") Info("info"),
    /**
     * Number is keyed by "int", yet fields of this kind are shown elsewhere holding decimals.
     */
    @SerializedName("int") Number("int"),
    @SerializedName("date") Date("date"),
    @SerializedName("marital_status") MaritalStatus("marital_status"),
    @SerializedName("multi_list") MultiList("multi_list"),
    // single select list
    @SerializedName("list") List("list"),
    @SerializedName("pay_group") PayGroup("pay_group"),
    @SerializedName("pay_type") PayType("pay_type"),
    @SerializedName("pay_rate_and_paid_per") PayRatePaidPer("pay_rate_and_paid_per"),
    @SerializedName("project_pay_rate") ProjectPayRate("project_pay_rate"),
    @SerializedName("project_task") ProjectTask("project_task"),
    @SerializedName("direct_reports") DirectReports("direct_reports"),
    @SerializedName("checkbox") Checkbox("checkbox"),
    @SerializedName("currency") Currency("currency"),
    @SerializedName("employee")  Employee("employee"),
    @SerializedName("employee_number") EmployeeNumber("employee_number"),
    @SerializedName("percentage") Percentage("percentage"),
    @SerializedName("phone")  Phone("phone"),
    @SerializedName("phone_and_extension")  PhoneAndExtension("phone_and_extension"),
    @SerializedName("phone_extension") PhoneExtension("phone_extension"),
    @SerializedName("status") Status("status"),
    @SerializedName("twitter_handle")  Twitter("twitter_handle"),
    @SerializedName("skype_handle")  Skype("skype_handle"),
    @SerializedName("facebook_url")  Facebook("facebook_url"),
    @SerializedName("instagram_url")  Instagram("instagram_url"),
    @SerializedName("linkedin_url")  LinkedIn("linkedin_url"),
    @SerializedName("pinterest_url")  Pinterest("pinterest_url"),
    @SerializedName("gender") Gender("gender"),
    @SerializedName("employment_status") EmploymentStatus("employment_status"),
    @SerializedName("visa_status_pseudo") VisaStatusPseudo("visa_status_pseudo"),
    Unknown("unknown");

    companion object {
        fun valueForType(type: String) : FieldType
        {
            // Linear, case-sensitive scan of every constant: "textarea" gives Paragraph, while
            // "Textarea" or "foo" gives Unknown.
            return values().firstOrNull { it.type == type } ?: Unknown
        }
    }
}
