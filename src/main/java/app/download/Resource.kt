package app.download

/**
 * A generic class that contains data and status about loading that data.
 */
open class Resource<T>(
    val status: Status2,
    val data: T?,
    val message: String?,
    val code: Int?,
)
