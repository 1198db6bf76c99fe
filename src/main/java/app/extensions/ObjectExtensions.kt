/*
 * Compares with equals and returns false when the receiver is null.
 */
package app.extensions

fun <T> T.safeEquals(element: T): Boolean {
    return this?.equals(element) ?: false
}
