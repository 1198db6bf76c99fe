/*
 * Three checkbox group rules; Gson reads and writes each as its snake_case annotation string.
 */
package com.syrero.bamboodata.models.esignatures

import com.google.gson.annotations.SerializedName

enum class EsignatureCheckboxGroupMode {
    @SerializedName("optional") Optional,
    @SerializedName("only_one_checked") OnlyOneChecked,
    @SerializedName("at_least_one_checked") AtLeastOneChecked
}
