/*
 * Lets any AuthHost reach the AuthClient returned by getInstance().
 */
package app.auth

fun AuthHost.auth() : AuthClient {
    return AuthClient.getInstance()
}
