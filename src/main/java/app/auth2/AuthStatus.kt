package app.auth2

/**
 * How a biometric prompt ended.
 */
enum class AuthStatus {
    SUCCESS,
    FAIL,
    CANCEL,
    UNAVAILABLE,
}
