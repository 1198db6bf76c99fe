/*
 * The kinds of summary, each tagged with its Gson JSON name.
 */
package com.syrero.bamboodata.models.fields

import com.google.gson.annotations.SerializedName

enum class SummarizationType(val type: String) {
    @SerializedName("average") Average("average"),
    @SerializedName("total") Total("total")
}
