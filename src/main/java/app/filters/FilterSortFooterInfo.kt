/*
 * Immutable footer summary: filter count, candidate-display flag and display count.
 */
package app.filters

data class FilterSortFooterInfo(
    val filterCount: Int,
    val isCandidateDisplay: Boolean,
    val displayCount: Int,
)
