/*
 * Holds the outcome of a service call as a status, optional payload, message, numeric code and
 * exception, built only through the companion's factories because the constructor is private.
 */
package app.download

import com.syrero.bamboodata.api.ApiException

class ApiResult<T> private constructor(
    val status: ApiStatus,
    val data: T?,
    val message: String?,
    val code: Int? = null,
    val error: ApiException? = null,
) {
    companion object ApiResultFactory {
        fun <T> success(data: T?, code: Int? = null): ApiResult<T> {
            return ApiResult(ApiStatus.SUCCESS, data, null, code)
        }

        fun <T> error(msg: String?, code: Int?, data: T? = null): ApiResult<T> {
            return ApiResult(ApiStatus.ERROR, data, msg, code)
        }

        /**
         * Takes the message and statusCode from the exception and keeps the exception itself; data
         * is always null.
         */
        fun <T> fromError(error: ApiException): ApiResult<T> {
            return ApiResult(ApiStatus.ERROR, null, error.message, error.statusCode, error)
        }
    }
}
