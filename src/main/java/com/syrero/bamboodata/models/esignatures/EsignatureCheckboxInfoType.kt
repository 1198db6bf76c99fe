/*
 * The same three rules as EsignatureCheckboxGroupMode, but Gson uses camelCase strings here
 * instead.
 */
package com.syrero.bamboodata.models.esignatures

import com.google.gson.annotations.SerializedName

enum class EsignatureCheckboxInfoType {
    @SerializedName("optional") Optional,
    @SerializedName("onlyOneChecked") OnlyOneChecked,
    @SerializedName("atLeastOneChecked") AtLeastOneChecked
}
