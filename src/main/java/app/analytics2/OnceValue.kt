/*
 * takeOnce returns the value once and then null; peek never consumes it.
 */
package app.analytics2

class OnceValue<T>(private val content:T) {
  private var consumed = false
  fun takeOnce(): T? = if (consumed) null else {
    consumed = true
    content
  }
  fun peek():T = content
}
