/*
 * Declares fourteen enum constants with no fields or methods, told apart only by name and
 * declaration order.
 */
package app.applicationdetail

enum class CandidateFilter {
    LINKEDIN,
    TWITTER,
    STATUS,
    RESUME,
    QUESTIONS,
    ATTACHMEMTS,
    MOVED,
    ALSO_CONSIDERED,
    DUPLICATE,
    WEBSITE,
    PHONE,
    EMAIL,
    LOCATION,
    MESSAGE,
}
