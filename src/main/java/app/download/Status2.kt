/*
 * Three-state status shared by Resource, Event and ResourceState.
 */
package app.download

enum class Status2 {
    SUCCESS, ERROR, LOADING
}
