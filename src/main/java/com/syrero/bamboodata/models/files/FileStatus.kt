/*
 * Maps status strings to a fixed set of file states.
 */
package com.syrero.bamboodata.models.files

enum class FileStatus(val status: String) {
    IsReady("isReady"),
    IsPending("isPending"),
    NotReady("notReady"),
    InvalidFile("invalidFile"),
    Unknown("unknown");

    companion object {
        fun fromString(name: String): FileStatus {
            // Matching is exact and case-sensitive, so any unlisted string, such as "IsReady",
            // falls through to Unknown.
            return when (name) {
                IsReady.status -> IsReady
                IsPending.status -> IsPending
                NotReady.status -> NotReady
                InvalidFile.status -> InvalidFile
                else -> Unknown
            }
        }
    }
}
