package app.applicationdetail

/**
 * The kind of row a CandidateInfoField is: a contact row with action buttons, a drill-down row,
 * or a section header.
 */
enum class CandidateInfoType {
    INFO,
    DRILL,
    HEADER
}
