/*
 * Immutable status snapshot built only through the factories, like Event but with no one-shot
 * handling: success carries data, error carries message, code and optional data, and loading
 * carries nothing.
 */
package app.download

class ResourceState<T> private constructor(val status: Status2, val data: T?, val message: String?, val code: Int? = null) {
    companion object ResourceStateFactory {
        fun <T> success(data: T): ResourceState<T> {
            return ResourceState(Status2.SUCCESS, data, null)
        }

        fun <T> error(msg: String?, code: Int?, data: T? = null): ResourceState<T> {
            return ResourceState(Status2.ERROR, data, msg, code)
        }

        fun <T> loading(): ResourceState<T> {
            return ResourceState(Status2.LOADING, null, null)
        }
    }
}
