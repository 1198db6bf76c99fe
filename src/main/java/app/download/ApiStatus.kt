/*
 * Two-state outcome flag used by ApiResult's success and error factories.
 */
package app.download

enum class ApiStatus {
    SUCCESS, ERROR
}
