/*
 * Defines the page kinds the app tells apart, each tagged with the string the API uses for it, and
 * makes them Parcelable so they can travel in Android bundles. The companion's pageType turns an
 * API string back into a kind: "contacts" gives Emergency, "custom" with id "7" gives Custom("7"),
 * and an unknown string or "custom" without an id gives None.
 */
package com.syrero.bamboodata.models.fields

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class PageType(val apiString: String) : Parcelable {

    @Parcelize
    object None : PageType("")

    @Parcelize
    object Timesheet : PageType("timesheet")

    @Parcelize
    object TimeOff : PageType("timeoff")

    @Parcelize
    object PerformanceGoals : PageType("goals")

    @Parcelize
    object PerformanceAssessments : PageType("assessment")

    @Parcelize
    object PerformanceFeedback : PageType("feedback")

    @Parcelize
    object Personal : PageType("personal")

    @Parcelize
    object Benefits : PageType("benefits")

    @Parcelize
    object Payroll : PageType("payroll")

    @Parcelize
    object Emergency : PageType("contacts")

    @Parcelize
    object Job : PageType("job")

    @Parcelize
    object Notes : PageType("notes")

    @Parcelize
    object Performance : PageType("performance")

    @Parcelize
    object Documents : PageType("documents")

    /**
     * Custom has no object instance, so pageType's mapNotNull skips it and it can only come from
     * the id branch.
     */
    @Parcelize
    data class Custom(val id: String) : PageType("custom")

    companion object {
        // Custom pages need an id; other types are matched against the singleton subclasses by API string.
        fun pageType(type: String, id: String? = null): PageType = if (type == "custom") (id?.let { Custom(it) } ?: None) else
            PageType::class.sealedSubclasses.mapNotNull { it.objectInstance }.firstOrNull { it.apiString == type } ?: None
    }
}
