package app.annotation

/**
 * Marks a class that is represented as an inline value class.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
@Suppress("unused")
annotation class TypeMarker
