package com.syrero.bamboodata.models.performance.assessments

/** ReviewPeriodItem interface holds a way to get the id of the object we are currently working with. */
interface ReviewPeriodItem {
    /**
     * Nullable, so header items without an id can share the list with ReviewPeriodDetail entries.
     */
    val id: String?
}
