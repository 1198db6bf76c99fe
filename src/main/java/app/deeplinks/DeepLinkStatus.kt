package app.deeplinks

/**
 * What DeepLinkValidator makes of a link, given who is signed in and where.
 */
enum class DeepLinkStatus {
    Valid,
    UnknownLinkType,
    MissingData,
    LoggedInPreLogin,
    LoggedInDomainOrEnvChanged,
    LoggedOutEnvChanged,
}
