/*
 * Wraps a Resource so that it can be consumed once: the first getContentIfNotHandled or matching
 * getContentIfStatus call returns it and sets handled, and later consuming calls get null.
 * peekContent and isHandled read without consuming.
 */
package app.download

class Event<T> private constructor(status: Status2, data: T?, message: String?, code: Int? = null) {
    private val resource: Resource<T> = Resource<T>(status, data, message, code)
    private var handled = false

    fun getContentIfNotHandled(): Resource<T>? {
        return if (handled) {
            null
        } else {
            handled = true
            return resource
        }
    }

    /**
     * A status mismatch returns null without setting handled, so another caller can still take the
     * content, for example with ERROR after a SUCCESS check missed.
     */
    fun getContentIfStatus(status: Status2): Resource<T>? {
        return if (handled || status != resource.status) {
            null
        } else {
            handled = true
            return resource
        }
    }

    fun isHandled(): Boolean {
        return handled
    }

    fun peekContent(): Resource<T> {
        return resource
    }

    companion object EventFactory {
        fun <T> success(data: T): Event<T> {
            return Event(Status2.SUCCESS, data, null)
        }

        fun <T> error(msg: String?, code: Int?, data: T? = null): Event<T> {
            return Event(Status2.ERROR, data, msg, code)
        }

        fun <T> loading(): Event<T> {
            return Event(Status2.LOADING, null, null)
        }
    }
}
