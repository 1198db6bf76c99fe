package app.auth2

/**
 * Told how the biometric prompt that it asked for ended.
 */
interface AuthStatusListener {
    fun onAuthStatus(status: AuthStatus)
}
