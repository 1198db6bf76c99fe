package app.inputmode

/**
 * Reports the input mode currently in use.
 */
interface InputModeSource {
    val inputMode: InputMode
}
