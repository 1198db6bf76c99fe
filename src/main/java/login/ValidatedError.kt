/*
 * Codes -2 and 429 override the paired LoginError; others keep it.
 */
package login

fun Pair<Int?, LoginError>.validatedError(): LoginError {
    return when (first) {
        -2 -> LoginError.Reachability
        429 -> LoginError.LockedAccount
        else -> second
    }
}
