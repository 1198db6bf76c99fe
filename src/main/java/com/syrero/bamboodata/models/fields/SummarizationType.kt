package com.syrero.bamboodata.models.fields

import e7.c_2

/**
 * SummarizationData parcels the constant name, not this type string.
 */
enum class SummarizationType(val type: String) {
    @c_2("average") Average("average"),
    @c_2("total") Total("total")
}
