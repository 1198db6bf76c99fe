package com.syrero.bamboodata.models.performance.assessments

import com.google.gson.annotations.SerializedName

/**
 * The value in SerializedName("") must match json response type exactly
 * The member name can be anything, as long as the type matches, the object will be deserialized.
 */
enum class AssessmentStatus(val value: String) {
    /**
     * Each annotation string must stay unique, or deserialization cannot tell the constants apart.
     */
    @SerializedName("notStarted")
    NOT_STARTED("notStarted"),

    @SerializedName("inProgress")
    IN_PROGRESS("inProgress"),

    @SerializedName("complete")
    COMPLETE("complete"),

    @SerializedName("skipped")
    SKIPPED("skipped") // value matches its SerializedName
}
