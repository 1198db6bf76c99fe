/*
 * Sealed root for a row's progress-bar settings, which build Views through ViewFactory.
 */
package app.ui.row

sealed class ProgressBarConfig : ViewFactory
