/*
 * Single-method functional interface, so a lambda taking the visibility flag can be passed
 * directly.
 */
package app.files

fun interface VisibilityListener {
  fun setVisible(visible: Boolean)
}
